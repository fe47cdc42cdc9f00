// Stand-in for the double exposure editor activity (com.elvalia.double_exposure.ExposureActivity): takes its extras and shows the picture.
package com.elvalia.double_exposure;

import com.elvalia.editorstandin.EditorStandInActivity;

public class ExposureActivity extends EditorStandInActivity {
}
