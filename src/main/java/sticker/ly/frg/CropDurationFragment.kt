package sticker.ly.frg

import androidx.fragment.app.DialogFragment

/** The dialog that a finished restore hides (DownloadMyPackFragment finds it by the tag "crop_duration_pack_frg"). */
class CropDurationFragment : DialogFragment()
