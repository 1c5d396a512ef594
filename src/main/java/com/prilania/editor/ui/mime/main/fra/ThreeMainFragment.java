/*
 * Keeps the full note list from Room in a field and publishes three LiveData values shared with
 * NoteAdapter: a search-filtered copy, the current selection and the edit-mode switch. onResume
 * and the delete button reload from the database. Every reload and every search edit reruns the
 * filter, so the shown list matches the latest query. Toggling edit mode or deleting clears the
 * selection.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.dao.NoteDao;
import com.prilania.editor.databinding.FraMainThreeBinding;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.RichViewType;
import com.prilania.editor.ui.adapter.NoteAdapter;
import com.prilania.editor.ui.mime.note.NoteEditorActivity;
import com.wpfyd.booksyyd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The saved notes, newest first, to search, select and delete, or open in the editor. */
public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {
    private final MutableLiveData<List<Note>> filterList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<Note>> selectedNotes = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> editing = new MutableLiveData<>(false);
    /**
     * Every note, in the database's newest-modified-first order; filter only narrows this list, so
     * the shown list keeps that order.
     */
    private List<Note> notes = new ArrayList<>();
    private NoteDao noteDao;

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @Override
    public void initView() {
        noteDao = DatabaseManager.getInstance(mContext).getNoteDao();
        NoteAdapter adapter = new NoteAdapter(mContext, filterList, selectedNotes, editing, R.layout.item_note);
        adapter.setOnItemClickLitener((view, position, note) -> {
            // In edit mode a tap does not open the editor.
            if (!editing.getValue()) {
                startActivity(new Intent(mContext, NoteEditorActivity.class).putExtra("EXTRA_NOTE", note));
            }
        });
        binding.noteList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.noteList.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        binding.edit.setOnClickListener(v -> {
            // Cleared on each toggle so that entering or leaving edit mode starts with nothing
            // selected.
            selectedNotes.setValue(new ArrayList<>());
            editing.setValue(!editing.getValue());
        });
        binding.delete.setOnClickListener(v -> {
            // Deletes by primary key, then empties the selection so the removed notes are not
            // passed to a later delete.
            noteDao.delete(selectedNotes.getValue());
            selectedNotes.setValue(new ArrayList<>());
            reload();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up notes that were saved or changed in the editor when the user
        // returns.
        reload();
    }

    private void reload() {
        notes = noteDao.getAll();
        filter();
    }

    /** Keeps the notes whose title or text holds the search text; an empty search keeps all. */
    private void filter() {
        // The match is case-sensitive and searches only text blocks, since image blocks carry no
        // content: a query of milk keeps a note titled Shopping whose text block reads buy milk,
        // but not a note whose only text says Milk.
        String query = binding.search.getText().toString();
        filterList.setValue(notes.stream().filter(note -> note.title.contains(query) || note.richViewInfoList.stream()
                .anyMatch(info -> info.richViewType == RichViewType.RICH_TEXT_VIEW && info.content.contains(query)))
                .collect(Collectors.toList()));
    }
}
