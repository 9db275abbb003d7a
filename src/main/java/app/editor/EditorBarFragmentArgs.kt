package app.editor

import androidx.navigation.NavArgs

/** Arguments of EditorBarFragment: it reads none. */
class EditorBarFragmentArgs : NavArgs
