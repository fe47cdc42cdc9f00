// Stand-in for the collage editor activity (com.elvalia.collagelib.CollageActivity): takes its extras and shows the picture.
package com.elvalia.collagelib;

import com.elvalia.editorstandin.EditorStandInActivity;

public class CollageActivity extends EditorStandInActivity {
}
