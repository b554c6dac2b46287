/*
 * Turns taps on a RecyclerView into item clicks. Each intercepted touch event is fed to a
 * GestureDetector, and only the up event that completes a tap makes onInterceptTouchEvent report
 * the child under the finger and its adapter position. Scrolls and other gestures are not
 * intercepted and reach the list unchanged.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public RecyclerTouchListener(Context context, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true here is what makes gestureDetector.onTouchEvent return true for a
                // completed single tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            // The position can be RecyclerView.NO_POSITION when the child has no current adapter
            // position.
            this.listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }
}
