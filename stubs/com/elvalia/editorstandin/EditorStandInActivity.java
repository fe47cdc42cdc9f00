// Shared base of the stand-ins for the other editors the home screen opens (collage, mirror, square,
// double exposure, drip, spiral); part of no library. It shows the editor's name, its extras and the
// picture; Done hands the picture back as savePath with RESULT_OK.
package com.elvalia.editorstandin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalia.holiday.R;

public abstract class EditorStandInActivity extends AppCompatActivity {

    protected String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("selectedImagePath");
        if (imagePath == null) imagePath = intent.getStringExtra("selected_image_path");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) text.append('\n').append(key).append(": ").append(extras.get(key));
        }
        title.setText(text);
        root.addView(title);

        ImageView picture = new ImageView(this);
        picture.setAdjustViewBounds(true);
        Bitmap bitmap = imagePath == null ? null : decode(imagePath, intent.getIntExtra("MAX_SIZE", 1500));
        if (bitmap != null) picture.setImageBitmap(bitmap);
        root.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button done = new Button(this);
        done.setText(R.string.home_editor_done);
        done.setOnClickListener(v -> {
            if (imagePath != null) setResult(RESULT_OK, new Intent().putExtra("savePath", imagePath));
            finish();
        });
        root.addView(done);
        setContentView(root);
    }

    private static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / sample > maxSize) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
