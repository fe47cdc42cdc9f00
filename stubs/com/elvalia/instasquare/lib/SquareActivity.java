// Stand-in for the square editor activity (com.elvalia.instasquare.lib.SquareActivity): takes its extras and shows the picture.
package com.elvalia.instasquare.lib;

import com.elvalia.editorstandin.EditorStandInActivity;

public class SquareActivity extends EditorStandInActivity {
}
