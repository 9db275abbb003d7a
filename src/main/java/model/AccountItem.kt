package model

/** An account entry that AccountViewModel hands to its observers. */
class AccountItem
