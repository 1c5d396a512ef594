/*
 * Launches the note editor for a new note and, when the editor comes back with RESULT_OK, sends
 * message 1 to the hosting main activity's handler.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.FraMainTwoBinding;
import com.prilania.editor.ui.mime.main.MainActivity;
import com.prilania.editor.ui.mime.note.NoteEditorActivity;
import com.wpfyd.booksyyd.R;

/** Opens a new note in the editor; once it is saved, the main screen shows the notes. */
public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {
    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires; a cancelled editor returns RESULT_CANCELED and sends nothing. The cast in the
     * callback needs MainActivity to be the host.
     */
    private final ActivityResultLauncher<Intent> editor = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((MainActivity) requireActivity()).handler.sendEmptyMessage(1);
                }
            });

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void bindEvent() {
        binding.newNote.setOnClickListener(v -> editor.launch(new Intent(mContext, NoteEditorActivity.class)));
    }
}
