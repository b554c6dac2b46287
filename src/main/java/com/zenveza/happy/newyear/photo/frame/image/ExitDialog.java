/*
 * Builds a title-less dialog from the year_exit_dialog layout and wires its two buttons in
 * onCreate. The activity passed to the constructor is kept only so that exit_yes can finish it,
 * and it can differ from the context the dialog is built on.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Asks whether to leave the app. Yes finishes the given activity; No only closes the dialog.
 */
public class ExitDialog extends Dialog {
    private final Activity activity;

    public ExitDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; Android throws if
        // this call comes after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.year_exit_dialog);
        // The dialog is dismissed before the activity finishes, so it is closed while its window
        // is still attached.
        findViewById(R.id.exit_yes).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        findViewById(R.id.exit_no).setOnClickListener(v -> dismiss());
    }
}
