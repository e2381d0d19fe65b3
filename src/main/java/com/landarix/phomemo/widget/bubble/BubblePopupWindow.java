/*
 * Base popup that draws a speech-bubble shape, a triangle pointer image beside a container view
 * inside a RelativeLayout, on one side of an anchor view. Subclasses provide the bitmap, its
 * ImageView and the container. showAsDrop rotates the bitmap to face the anchor, shifts it with
 * padding, adds rules to order the two views, measures the content and passes the computed offsets
 * to showAsDropDown. Clipping is off so the popup may extend past the screen edge.
 */
package com.landarix.phomemo.widget.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public abstract class BubblePopupWindow extends PopupWindow {

    public BubblePopupWindow(Context context) {
        super(context);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract Bitmap getTriangleBitmap();

    protected abstract ImageView getTriangleImageView();

    protected abstract View getContainerView();

    @Override
    public int getWidth() {
        // Before the popup has been shown the stored width can be zero or the negative
        // WRAP_CONTENT value; measuring with 0 specs (UNSPECIFIED) gives the content's natural
        // width.
        int width = super.getWidth();
        if (width <= 0) {
            getContentView().measure(0, 0);
            width = getContentView().getMeasuredWidth();
        }
        return width;
    }

    /**
     * @param anchor             the view on which to pin the popup window
     * @param drawerTriangleGravity The gravity must be Gravity.TOP/BOTTOM/LEFT/RIGHT/START/END
     * @param xOffset            A horizontal offset from the anchor in pixels
     * @param yOffset            A vertical offset from the anchor in pixels
     * @param triangleOffset     offset of the triangle. positive to right or bottom, negative to left or top.
     */
    public void showAsDrop(View anchor, int drawerTriangleGravity, int xOffset, int yOffset, int triangleOffset) {
        Bitmap triangleBitmap = getTriangleBitmap();
        // The triangle view is centered in its parent, so padding on one side widens it and moves
        // the image by half that amount: an offset of 10 gives 20 px left padding and a 10 px
        // shift right; a negative offset pads the opposite side.
        int paddingOfTriangle = triangleOffset * 2;

        ImageView ivTriangle = getTriangleImageView();
        View containerView = getContainerView();

        RelativeLayout.LayoutParams triangleLp = (RelativeLayout.LayoutParams) ivTriangle.getLayoutParams();
        RelativeLayout.LayoutParams containerViewLp = (RelativeLayout.LayoutParams) containerView.getLayoutParams();

        int x = 0;
        int y = 0;

        View contentView = getContentView();
        // Sizes are read here, before this call's padding, bitmap and rules are applied, so they
        // reflect the layout as it was.
        contentView.measure(0, 0);

        int measuredAnchorWidth = anchor.getWidth();
        int measuredAnchorHeight = anchor.getHeight();
        int measuredContentWidth = contentView.getMeasuredWidth();
        int measuredContentHeight = contentView.getMeasuredHeight();
        int measuredTriangleHeight = ivTriangle.getMeasuredHeight();

        // The gravity names the side of the anchor the bubble appears on; START and END are
        // handled exactly like LEFT and RIGHT.
        switch (drawerTriangleGravity) {
            case Gravity.TOP:
                if (triangleOffset < 0) {
                    ivTriangle.setPadding(0, 0, Math.abs(paddingOfTriangle), 0);
                } else {
                    ivTriangle.setPadding(paddingOfTriangle, 0, 0, 0);
                }
                ivTriangle.setImageBitmap(rotateBitmap(triangleBitmap, 180));

                triangleLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                triangleLp.addRule(RelativeLayout.BELOW, containerView.getId());

                // showAsDropDown measures from the anchor's bottom-left, so y climbs back over the
                // anchor, content and triangle: anchor 100 wide and 40 tall, content 160 by 60,
                // triangle 12 give x = -30 and y = -112.
                x = (measuredAnchorWidth - measuredContentWidth) / 2;
                y = 0;
                y -= measuredAnchorHeight + measuredContentHeight + measuredTriangleHeight;

                super.showAsDropDown(anchor, x + xOffset, y + yOffset);
                break;

            case Gravity.BOTTOM:
                if (triangleOffset < 0) {
                    ivTriangle.setPadding(0, 0, Math.abs(paddingOfTriangle), 0);
                } else {
                    ivTriangle.setPadding(paddingOfTriangle, 0, 0, 0);
                }

                triangleLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                containerViewLp.addRule(RelativeLayout.BELOW, ivTriangle.getId());

                // With y = 0 the bubble hangs directly below the anchor, centered horizontally.
                x = (measuredAnchorWidth - measuredContentWidth) / 2;
                y = 0;

                super.showAsDropDown(anchor, x + xOffset, y + yOffset);
                break;

            case Gravity.RIGHT:
            case Gravity.END:
                if (triangleOffset < 0) {
                    ivTriangle.setPadding(0, 0, 0, Math.abs(paddingOfTriangle));
                } else {
                    ivTriangle.setPadding(0, paddingOfTriangle, 0, 0);
                }
                ivTriangle.setImageBitmap(rotateBitmap(triangleBitmap, 270));

                triangleLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                containerViewLp.addRule(RelativeLayout.RIGHT_OF, ivTriangle.getId());

                // Starts at the anchor's right edge; y rises to the anchor's top, then centers:
                // anchor 40 tall and content 60 tall give y = -40 + (-10) = -50.
                x = measuredAnchorWidth;
                y = 0;
                y -= measuredAnchorHeight;
                y += (measuredAnchorHeight - measuredContentHeight) / 2;

                super.showAsDropDown(anchor, x + xOffset, y + yOffset);
                break;

            case Gravity.LEFT:
            case Gravity.START:
                if (triangleOffset < 0) {
                    ivTriangle.setPadding(0, 0, 0, Math.abs(paddingOfTriangle));
                } else {
                    ivTriangle.setPadding(0, paddingOfTriangle, 0, 0);
                }
                ivTriangle.setImageBitmap(rotateBitmap(triangleBitmap, 90));

                triangleLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                triangleLp.addRule(RelativeLayout.RIGHT_OF, containerView.getId());

                x = 0;
                // The bubble's right edge lands on the anchor's left edge, counting the triangle's
                // measured height as the extra width it adds.
                x -= measuredContentWidth + measuredTriangleHeight;

                y = 0;
                y -= measuredAnchorHeight;
                y += (measuredAnchorHeight - measuredContentHeight) / 2;

                super.showAsDropDown(anchor, x + xOffset, y + yOffset);
                break;

            default:
                // Any other gravity shows a plain drop-down and ignores the offsets and triangle
                // setup.
                super.showAsDropDown(anchor);
                break;
        }
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        // Reducing modulo 360 makes 360 return the input unchanged; any nonzero angle creates a
        // new rotated bitmap without filtering.
        degrees = degrees % 360;
        if (bitmap != null && 0 != degrees) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

}
