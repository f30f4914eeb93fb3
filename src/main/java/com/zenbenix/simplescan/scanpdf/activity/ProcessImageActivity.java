/*
 * Shows the bitmap held in ImageStore and lets the user pick a filter mode from a horizontal list
 * or tune brightness and contrast with two seek bars. It then writes the styled result as a PNG
 * before leaving the screen. initViews runs its setup steps in a fixed order: views are bound
 * first, and the presenter is created before the adapter that receives it. The Styler is built
 * after the adapter so that the presenter's model list can be loaded and its first mode applied.
 * Filter clicks reach applyFilter through the presenter callback, and saving ends in a dialog
 * followed by either the detail screen or result code 83.
 */
package com.zenbenix.simplescan.scanpdf.activity;

import base.BaseActivity;

import kotlin.Unit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenix.simplescan.scanpdf.MainApplication;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.model.FilterModel;
import com.zenbenix.simplescan.scanpdf.model.ProcessPresenter;
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity;

import consent.CmpDialog;

import ads.AdController;

import databinding.ActivityProcessImageBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import billing.PremiumManager;

import contract.FilterPresenter;

import utils.BitmapUtils;
import utils.DebugFlags;
import utils.DialogHelper;
import utils.ImageStore;

import v4.AppConfig;

import it.chengdazhi.styleimageview.Styler;

import com.zenbenix.simplescan.scanpdf.adapter.ProcessAdapter;

import adunit.AdIdRepository;

/**
 * Activity for processing and filtering captured images.
 * Allows users to apply various filters, adjust brightness/contrast, and save processed images.
 */
public class ProcessImageActivity extends BaseActivity<ActivityProcessImageBinding> {

    // ==================== UI Views ====================
    public ImageView previewImage;
    public ImageView saveButton;
    public ImageView retakeButton;
    public RecyclerView filterRecyclerView;
    public LinearLayout filterPanel;
    public ImageView toggleButton;
    public TextView brightnessValueText;
    public TextView contrastValueText;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;

    // ==================== Adapters & Helpers ====================
    public FilterPresenter processPresenter;
    public ProcessAdapter filterAdapter;
    public Styler filterEditor;

    // ==================== State ====================
    public Bitmap sourceBitmap;
    public String inputFolderPath;
    /**
     * False while the filter list is shown and the adjustment panel is hidden; only
     * onToggleClicked flips it.
     */
    public boolean filterPanelVisible = false;

    /**
     * Static, so it outlives this activity instance and keeps the last bitmap taken by
     * saveProcessedImage; it stays null until the first save.
     */
    public static Bitmap processedBitmap;

    // ==================== Lifecycle Methods ====================

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_process_image;
    }

    @Override
    public void initViews() {
        bindViews();
        setupProcessor();
        setupImageView();
        setupFilterList();
        setupEditor();
        setupBackButton();
        setupBrightnessControl();
        setupToggleButton();
        setupSaveButton();
        setupBottomBanner();
    }

    // ==================== UI Setup Methods ====================

    /**
     * Binds all view components from the layout.
     */
    private void bindViews() {
        previewImage = findViewById(R.id.imageView);
        filterRecyclerView = findViewById(R.id.recyclerView);
        toggleButton = findViewById(R.id.btnToggle);
        saveButton = findViewById(R.id.buttonNext);
        retakeButton = findViewById(R.id.retakeButton);
        brightnessSeekBar = findViewById(R.id.brightnessSeekBar);
        contrastSeekBar = findViewById(R.id.contrastSeekBar);
        filterPanel = findViewById(R.id.filterPanel);
        brightnessValueText = findViewById(R.id.brightnessValueText);
        contrastValueText = findViewById(R.id.contrastValueText);
    }

    /**
     * Initializes the processor with filter callback.
     */
    private void setupProcessor() {
        // Each filter choice the presenter reports is routed to applyFilter with the chosen model
        // and its list position.
        processPresenter = new ProcessPresenter((photoSpec, position) -> applyFilter(photoSpec, position), this);
    }

    /**
     * Sets up the image preview with captured bitmap.
     */
    private void setupImageView() {
        // The bitmap comes from the shared ImageStore field, not from the intent, so it has to be
        // stored there before this screen builds its views.
        sourceBitmap = ImageStore.capturedBitmap;
        previewImage.setImageBitmap(sourceBitmap);
    }

    /**
     * Sets up the filter list with horizontal scrolling.
     */
    private void setupFilterList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                filterRecyclerView.getContext(),
                RecyclerView.HORIZONTAL,
                false
        );
        filterRecyclerView.setLayoutManager(layoutManager);

        // The adapter gets the same presenter, which is how a tapped item reaches applyFilter.
        filterAdapter = new ProcessAdapter(this, processPresenter,
                sourceBitmap);
        filterRecyclerView.setAdapter(filterAdapter);
    }

    /**
     * Sets up the image editor with filter helper.
     */
    private void setupEditor() {
        inputFolderPath = getIntent().getStringExtra("folderPath");
        // A missing extra becomes the empty string, which saveThenOpen treats as the case that
        // opens the detail screen.
        if (inputFolderPath == null) inputFolderPath = "";
        filterEditor = new Styler.Builder(previewImage, -1)
                .enableAnimation(500L)
                .build();

        // The list must hold at least one model, because get(0) throws on an empty list.
        List<FilterModel> listModel = processPresenter.getListModel();
        filterAdapter.loadData(listModel);
        // Apply default filter
        filterEditor.setMode(listModel.get(0).getMode()).updateStyle();
    }

    /**
     * Sets up the back button navigation.
     */
    private void setupBackButton() {
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Sets up the brightness and contrast adjustment controls.
     */
    private void setupBrightnessControl() {
        // The start positions are neutral: brightness 255 maps to offset 0 and contrast 50 maps to
        // factor 1.0, the same values applyFilter restores.
        brightnessSeekBar.setProgress(255);
        contrastSeekBar.setProgress(50);
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls, such as those in applyFilter, arrive with
                // fromUser false, so they do not restyle the image a second time.
                if (fromUser) {
                    contrastValueText.setText(String.valueOf(progress));
                    // The factor is progress divided by 50: 50 gives 1.0, 100 gives 2.0 and 0
                    // gives 0.
                    getFilterEditor(ProcessImageActivity.this).setContrast(progress / 50.0f).updateStyle();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The label is progress divided by 5.1 and then truncated: 255 shows 50, 510
                    // shows 100, and 100 shows 19.
                    brightnessValueText.setText(
                            String.valueOf((int) (float) (progress / 5.1))
                    );
                    // The offset is centred on 255: progress 255 gives 0, 300 gives 45 and 0 gives
                    // -255.
                    getFilterEditor(ProcessImageActivity.this).setBrightness(progress - 255).updateStyle();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Sets up the filter panel toggle button.
     */
    private void setupToggleButton() {
        toggleButton.setOnClickListener(this::onToggleClicked);
    }

    /**
     * Sets up the save button with animation.
     */
    private void setupSaveButton() {
        // This looks up the same buttonNext ID as saveButton; the lambda uses this local reference
        // for the press animation.
        ImageView buttonNext = findViewById(R.id.buttonNext);
        buttonNext.setOnClickListener(clickedView -> onSaveClicked(buttonNext, clickedView));
    }

    private void setupBottomBanner() {
        // All four checks must pass for a banner to load; otherwise the ads container is set to
        // GONE so it takes no layout space.
        if (DialogHelper.INSTANCE.canShowAds(this)
                && !PremiumManager.getInstance().isPurchased()
                && DebugFlags.INSTANCE.isBannerEnabled()
                && CmpDialog.canRequestAds(this)) {
            AdController.getInstance().loadBanner(this,
                    getSavePath());
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }
    }

    public final String getSavePath() {
        // Returns the banner ad unit ID from AdIdRepository, using the debug ID in debug builds;
        // the name notwithstanding, no file path is built.
        return MainApplication.Companion.isDebugBuild()
                ? AdIdRepository.getInstance().getDebugBannerId()
                : AdIdRepository.getInstance().getBannerId();
    }

    // ==================== Event Handlers ====================

    /**
     * Handles back button click.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Handles toggle button click to show/hide filter panel.
     */
    private void onToggleClicked(View v) {
        // The two views swap visibility and the icon changes to match the mode the next tap will
        // open.
        if (filterPanelVisible) {
            filterPanel.setVisibility(View.GONE);
            filterRecyclerView.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(R.drawable.baseline_adjust_24);
        } else {
            filterPanel.setVisibility(View.VISIBLE);
            filterRecyclerView.setVisibility(View.GONE);
            toggleButton.setImageResource(R.drawable.baseline_filter_24);
        }
        filterPanelVisible = !filterPanelVisible;
    }

    /**
     * Handles save button click: animates the button and saves the image.
     */
    private void onSaveClicked(ImageView buttonNext, View clickedView) {
        // The animation only starts here; the save runs at once and does not wait for it to end.
        buttonNext.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.bottom_up_press_anim
        ));

        saveProcessedImage();
        // This runs after saveProcessedImage returns, which is after the dialog has been
        // requested.
        AppConfig.settingsHolder.getInstance(this).markImageSaved();
    }

    // ==================== Filter Methods ====================

    /**
     * Applies a selected filter to the preview image.
     * Resets brightness and contrast to default values.
     *
     * @param photoSpec The selected filter model
     * @param position  The clicked position in the filter list
     */
    private void applyFilter(FilterModel photoSpec, int position) {
        // Reset brightness and contrast controls
        brightnessSeekBar.setProgress(255);
        // Brightness 0 and contrast 1.0 are the neutral values behind slider positions 255 and 50.
        // All three Styler settings are made before the single updateStyle, so the new mode
        // renders with neutral adjustments.
        contrastSeekBar.setProgress(50);
        // 50 is what the brightness listener would show for progress 255 (255 / 5.1).
        brightnessValueText.setText("50");
        contrastValueText.setText("50");
        filterEditor.setBrightness(0);
        filterEditor.setContrast(1.0f);
        filterEditor.setMode(photoSpec.getMode()).updateStyle();
    }

    // ==================== Image Saving ====================

    /**
     * Saves the processed image to a file with auto-generated name,
     * then moves on to the next screen.
     */
    public final void saveProcessedImage() {
        // The current styled bitmap is kept in the static field before it is written to disk.
        processedBitmap = filterEditor.getBitmap();
        // The presenter derives the target folder from inputFolderPath, and the file is written
        // there under the generated name.
        String folderPath = processPresenter.getFolderPath(inputFolderPath);
        String filePath = folderPath + "/" + generateFileName();
        BitmapUtils.saveBitmap(filterEditor.getBitmap(), filePath);

        Intent intent = new Intent(this, DocumentDetailActivity.class);
        intent.putExtra("folder", folderPath);
        saveThenOpen(intent);
    }

    public final void saveThenOpen(Intent intent) {
        // With no folder extra, result 83 is set and the detail screen opens after the dialog
        // while this screen finishes. With a folder, the dialog is followed only by
        // finishWithResult, and the intent is not started.
        if (TextUtils.isEmpty(inputFolderPath)) {
            setResult(83);
            DialogHelper.INSTANCE.showDialogThen(ProcessImageActivity.this, false,
                    () -> startAndFinish(intent));
        } else {
            DialogHelper.INSTANCE.showDialogThen(ProcessImageActivity.this, false, this::finishWithResult);
        }
    }

    /**
     * Generates an auto-incremented filename based on the date.
     */
    public final String generateFileName() {
        // The suffix starts at the number of .png files already in the folder, e.g. three existing
        // PNGs give a first candidate suffix of 3.
        int size = 0;
        File dir = new File(inputFolderPath);
        // listFiles returns null when the path is not a directory or cannot be read, so the loop
        // runs only on a non-null listing.
        if (dir.exists() && dir.listFiles() != null) {
            File[] listFiles = dir.listFiles();
            Objects.requireNonNull(listFiles);
            for (File file : listFiles) {
                if (file.getAbsolutePath().endsWith(".png")) {
                    size++;
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The date is formatted as eight digits, year then month then day, using the default
        // locale; the suffix follows with no separator.
        String timeDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                .format(new Date(currentTimeMillis));

        // If that name is already taken, the suffix is raised until the name is free.
        while (new File(dir, timeDate + size + ".png").exists()) {
            size++;
        }
        String fileName = timeDate + size;
        fileName = fileName + ".png";
        return fileName;
    }

    // ==================== Helper Methods ====================

    /**
     * Gets the filter editor helper instance.
     *
     * @return The Styler used for applying filters
     */
    public static Styler getFilterEditor(ProcessImageActivity processImageActivity) {
        // Used by the seek bar listeners; it returns null if called before setupEditor has built
        // the Styler.
        return processImageActivity.filterEditor;
    }

    /**
     * Returns Unit to fit the callback shape passed to showDialogThen; startActivity comes before
     * finish so the detail screen is launched before this one closes.
     */
    private Unit startAndFinish(Intent intent) {
        startActivity(intent);
        finish();
        return null;
    }

    private Unit finishWithResult() {
        // The caller receives result code 83 without the detail screen being opened from here.
        setResult(83);
        finish();
        return null;
    }
}
