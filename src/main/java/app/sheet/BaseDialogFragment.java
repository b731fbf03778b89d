/*
 * Base for dialog fragments whose subclasses supply a content view, option labels and an action
 * view. When recreated from saved state, the dialog is dismissed in onCreate instead of restored.
 */
package app.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Only the content view may be null; the labels and the action view are annotated non-null.
     */
    @Nullable
    public abstract View getContentView();

    @NonNull
    public abstract List<String> getOptionLabels();

    @NonNull
    public abstract View getActionView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is not kept; it is closed right away.
        if (savedInstanceState != null) {
            dismiss();
        }
    }
}
