// Stand-in for the dialogs library's PickerOptionsListener (lib.studio.dialogs.picker): the choice made in the picker dialog.
package lib.studio.dialogs.picker;

public interface PickerOptionsListener {
    void onCameraSelected();

    void onGallerySelected();
}
