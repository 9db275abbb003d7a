/*
 * Glide target that answers every size request with 512 by 512 at once and does nothing with the
 * loaded resource, so a load into it only runs the request.
 */
package sticker.ly.data

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback

import com.bumptech.glide.request.transition.Transition

internal class FileTarget<File : Any> : BaseTarget<File>() {
    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(512, 512);
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {

    }

    override fun removeCallback(cb: SizeReadyCallback) {

    }

}
