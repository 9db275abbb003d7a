/*
 * Shows and hides the center guide images inside the editor container while a text sticker is
 * dragged, driven by slide callbacks from ViewTransformListener. Each callback looks the guides up
 * by id in controller.container on every call and does nothing while the container is null. An
 * offset of exactly zero shows a guide pair. Any other offset hides the pair only if it is
 * currently visible, so repeated nonzero moves return early without touching views.
 */
package app.editor2;

import android.view.View;

import sticker.ly.R;

public final class CenterImageListener implements ViewTransformListener.TransformCallback {
    public final PhotoEditorController controller;

    public CenterImageListener(PhotoEditorController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartEndSlide(float x) {
        if (controller.container != null) {
            // Only an exact 0f counts as centered. The end guide is raised first and the start
            // guide afterwards, so the start guide ends up drawn on top.
            if (x == 0f) {
                controller.container.findViewById(R.id.end_center_image)
                		.bringToFront();
                controller.container.findViewById(R.id.end_center_image)
                		.setVisibility(View.VISIBLE);
                controller.container.findViewById(R.id.start_center_image)
                		.bringToFront();
	        } else if (controller.container.findViewById(R.id.end_center_image).getVisibility() != View.VISIBLE) {
                return;
            } else {
                controller.container.findViewById(R.id.end_center_image)
                		.setVisibility(View.GONE);
            }
            controller.container.findViewById(R.id.start_center_image)
                	.setVisibility(x == 0f ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTopBottomSlide(float y) {
        if (controller.container != null) {
            // Same scheme as onStartEndSlide on the other axis: the top guide is raised and shown,
            // then the bottom guide is raised above it.
            if (y == 0f) {
                controller.container.findViewById(R.id.top_center_image)
                		.bringToFront();
                controller.container.findViewById(R.id.top_center_image)
                		.setVisibility(View.VISIBLE);
                controller.container.findViewById(R.id.bottom_center_image)
                		.bringToFront();
	        } else if (controller.container.findViewById(R.id.top_center_image).getVisibility() != View.VISIBLE) {
                return;
            } else {
                controller.container.findViewById(R.id.top_center_image)
                		.setVisibility(View.GONE);
            }
            controller.container.findViewById(R.id.bottom_center_image)
                	.setVisibility(y == 0f ? View.VISIBLE : View.GONE);
        }
    }
}
