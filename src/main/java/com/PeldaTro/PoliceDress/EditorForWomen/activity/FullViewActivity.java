/*
 * Shows a swipeable full-screen gallery of image files passed in through the launching intent,
 * opening at a given position. onCreate finds the views, applies a stored language to the
 * resources, and builds the pager adapter over the imageFiles list. It then attaches click and
 * page listeners that each receive this activity, so they can read its fields and call
 * deleteImage. deleteImage edits the same list object the adapter holds, so the adapter and the
 * listeners all work on one list.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import listener.BackListener;
import fullview.PageChangeListener;
import fullview.ShareClickListener;
import fullview.WhatsappShareClickListener;
import adapter.ImagePagerAdapter;

public class FullViewActivity extends AppCompatActivity {


    /**
     * Position used when the intent has no "Position" extra.
     */
    public static final int INITIAL_INDEX = 0;


    /**
     * Index of the page to open on; it is read from the intent before the adapter is set, then
     * passed to setCurrentItem.
     */
    public int currentPosition = 0;

    /**
     * Reference to this activity, set again in onResume and used as the toast context in
     * deleteImage.
     */
    public FullViewActivity activity;

    public ViewPager viewPager;
    public FloatingActionButton deleteButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton whatsappShareButton;
    public ImageView closeImage;

    public ImagePagerAdapter pagerAdapter;


    /**
     * List shared with pagerAdapter, read from the "ImageDataFile" extra; it stays unset when the
     * intent has no extras.
     */
    public ArrayList<File> imageFiles;





    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);

        viewPager = (ViewPager) findViewById(R.id.vp_view);
        deleteButton = (FloatingActionButton) findViewById(R.id.imDelete);
        shareButton = (FloatingActionButton) findViewById(R.id.imShare);
        whatsappShareButton = (FloatingActionButton) findViewById(R.id.imWhatsappShare);
        closeImage = (ImageView) findViewById(R.id.im_close);

        activity = FullViewActivity.this;

        // Apply the saved app language to this activity's resources
        SharedPreferences preferences = getSharedPreferences("AppLangPref", MODE_PRIVATE);
        preferences.edit();
        // The value stored under key "en" in "AppLangPref" becomes the language of the new Locale.
        String lang = preferences.getString("en", "");

        Locale locale = new Locale(lang);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;

        // Updating the configuration before any strings are loaded makes later getString calls,
        // such as the toast text, use this locale.
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());




        if (getIntent().getExtras() != null) {
            imageFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            currentPosition = getIntent().getIntExtra("Position", INITIAL_INDEX);

        }


        // The adapter receives this same list object, so removals made in deleteImage appear once
        // notifyDataSetChanged runs.
        pagerAdapter = new ImagePagerAdapter(this, imageFiles, this);

        viewPager.setAdapter(pagerAdapter);
        // Comes after setAdapter because the pager needs its pages before it can jump to one; for
        // example, Position 3 opens the fourth image.
        viewPager.setCurrentItem(currentPosition);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        deleteButton.setOnClickListener(new DeleteClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        whatsappShareButton.setOnClickListener(new WhatsappShareClickListener(this));

        closeImage.setOnClickListener(new BackListener(this, 4));


    }

    /**
     * Removes the entry at index from the in-memory list, refreshes the pager and shows a centered
     * toast. index must be within 0..size-1, or ArrayList.remove throws. When the last image goes,
     * so size drops from 1 to 0, the activity closes through onBackPressed.
     */
    public final void deleteImage(int index) {
        imageFiles.remove(index);
        // Without this, the adapter keeps its old page count and can still show the removed image.
        pagerAdapter.notifyDataSetChanged();
        Toast toast = Toast.makeText(activity, getResources().getString(R.string.file_deleted), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        if (imageFiles.size() == 0) {
            onBackPressed();
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // No break follows, so after the back action the item still reaches the superclass
            // handler.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onResume() {
        super.onResume();
        activity = FullViewActivity.this;
    }

}
