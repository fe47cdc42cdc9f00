// Stand-in for the dialogs library's PickerOptionsDialog (com.elvalia.dialogslib.pickeroptionsdialog):
// a small dialog offering Camera or Gallery, reporting the choice to its listener.
package com.elvalia.dialogslib.pickeroptionsdialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elvalia.holiday.R;

import lib.studio.dialogs.picker.PickerOptionsListener;

public class PickerOptionsDialog extends DialogFragment {

    private PickerOptionsListener listener;

    public static PickerOptionsDialog newInstance() {
        return new PickerOptionsDialog();
    }

    public void setListener(PickerOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] options = {getString(R.string.save_image_lib_camera), getString(R.string.home_picker_gallery)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.home_picker_title)
                .setItems(options, (dialog, which) -> {
                    if (listener == null) return;
                    if (which == 0) listener.onCameraSelected();
                    else listener.onGallerySelected();
                })
                .create();
    }
}
