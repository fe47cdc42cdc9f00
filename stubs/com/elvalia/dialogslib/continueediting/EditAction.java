// Stand-in for the dialogs library's EditAction (com.elvalia.dialogslib.continueediting): the editing
// tools an editor offers and hands back; passed between activities by ordinal.
package com.elvalia.dialogslib.continueediting;

public enum EditAction {
    SQUARE, CROP, STICKER, SHAPE, SCRAPBOOK, FX, SKETCH, MIRROR, TEXT, MAGIC
}
