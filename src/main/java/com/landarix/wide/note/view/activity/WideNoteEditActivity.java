package com.landarix.wide.note.view.activity;

import com.landarix.note.view.activity.NoteEditActivity;

/**
 * The note editor of the wide (A4) printers. Its own screen code is not in the tree; it is the note
 * editor, and the typeface panels take the wide typeface view model when they are shown in it.
 */
public class WideNoteEditActivity extends NoteEditActivity {
}
