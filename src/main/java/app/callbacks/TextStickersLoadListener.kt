/*
 * Turns a Firestore query result into TextSticker objects for TextStickersFragment, then updates
 * its list and loading views. Each document's fields are copied with casts inside a try for that
 * document alone, so a document with a field of the wrong type is skipped and the rest still load.
 * After a successful result that is not empty, a blank sticker with id "0" goes first and the list
 * is sent to the adapter. A failed task hides the list and shows the no-result layout.
 */
package app.callbacks

import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import sticker.ly.data.TextSticker
import sticker.ly.frg.TextStickersFragment
import styles.ShadowStyle as TextType

/**
 * Stickers are appended to the list passed in, which is never cleared here, and that same list is
 * submitted to the adapter.
 */
class TextStickersLoadListener(
    private val stickers: ArrayList<TextSticker>,
    private val fragment:TextStickersFragment) : OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {

        if (task.isSuccessful) {
            // A successful result that is null or empty leaves every view unchanged, so the
            // shimmer stays visible.
            if (task.result != null && (task.result as QuerySnapshot).size() > 0) {
                for (document in task.result as QuerySnapshot) {
                    try {
                        val textSticker = TextSticker()
                        textSticker.id = document.id
                        textSticker.imageUri = document.data["imageUri"] as String?
                        textSticker.demoUri = document.data["demoUri"] as String?
                        textSticker.textList = document.data["textList"] as List<String>?
                        textSticker.createDate = document.getDate("createDate")
                        textSticker.fontName = document.data["fontName"] as String?
                        textSticker.fontColors =
                            document.data["fontColors"] as List<String>?
                        textSticker.fontSize = document.data["fontSize"] as Long?
                        textSticker.fontColorType = document.data["fontColorType"] as Long?
                        textSticker.bgColor = document.data["bgColor"] as String?
                        textSticker.borderColor = document.data["borderColor"] as String?
                        textSticker.borderSize = document.data["borderSize"] as Long?

                        if (document.contains("textType")) {
                            // The stored number picks the style: for example, 3 gives TEXT_3D, and
                            // 9 or 0 gives CANCEL. A value that is present but null or not a Long
                            // throws, and the document is skipped. Without the field, textType
                            // keeps TextSticker's default.
                            when (document.data["textType"] as Long) {
                                1L -> textSticker.textType = TextType.PLAIN
                                2L -> textSticker.textType = TextType.OUTLINE
                                3L -> textSticker.textType = TextType.TEXT_3D
                                4L -> textSticker.textType = TextType.CUSTOM
                                5L -> textSticker.textType = TextType.STYLE_1
                                6L -> textSticker.textType = TextType.STYLE_2
                                7L -> textSticker.textType = TextType.STYLE_3
                                8L -> textSticker.textType = TextType.STYLE_4
                                else -> textSticker.textType = TextType.CANCEL
                            }
                        }
                            textSticker.shadowX = document.data["shadowX"] as Long?
                            textSticker.shadowY = document.data["shadowY"] as Long?
                            textSticker.shadowColor = document.data["shadowColor"] as String?

                        if(document.data.containsKey("isLocked"))
                            // isLocked is set only when the key exists. A null value fails the
                            // Boolean cast and drops the document.
                            textSticker.isLocked = document.data["isLocked"] as Boolean


                        stickers.add(textSticker)
                    } catch (ignored: Exception) {
                    }
                }
                val blankSticker = TextSticker()
                blankSticker.id = "0"
                // Index 0 holds the blank entry, so the fetched stickers start at position 1.
                stickers.add(0, blankSticker)

                with(fragment){
                    binding?.run {
                        adapter.submitList(stickers)
                        shimmerLayout.visibility = View.INVISIBLE
                        packDetailsRecyclerview.visibility = View.VISIBLE
                    }
                }

            }
        } else {
             with(fragment){
                binding?.run {
                    shimmerLayout.visibility = View.INVISIBLE
                    packDetailsRecyclerview.visibility = View.INVISIBLE
                    layoutNoResult.visibility = View.VISIBLE
                }
            }
        }
    }
}
