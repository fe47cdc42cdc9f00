// Stand-in for the mirror editor activity (com.elvalia.mirrorlib.MirrorActivity): takes its extras and shows the picture.
package com.elvalia.mirrorlib;

import com.elvalia.editorstandin.EditorStandInActivity;

public class MirrorActivity extends EditorStandInActivity {
}
