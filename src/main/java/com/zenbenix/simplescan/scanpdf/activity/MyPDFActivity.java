/*
 * Lists the PDF files found under the default PDF storage folder, subfolders included, and lets
 * the user delete one by swiping its row. initViews sets up the toolbar, the folder and the
 * refresh control, then schedules populateListView. That method rebuilds the path list, a new
 * FilesAdapter and the swipe helpers, then starts a native ad load. When the ad batch finishes,
 * insertAdsInItems places the loaded ads into the adapter at fixed spacing. Pull-to-refresh and a
 * RESULT_OK return for request code 1997 both rebuild the list from disk.
 */
package com.zenbenix.simplescan.scanpdf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.control.Admod;
import com.zenbenix.simplescan.scanpdf.MainApplication;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity;
import com.zenbenix.simplescan.scanpdf.adapter.FilesAdapter;
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager;
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar;
import com.zenbenix.simplescan.scanpdf.views.RecyclerItemTouchHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPDFActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, FilesAdapter.FileAdapterListioner {
    /**
     * Index shared by the parallel lists PAGE_SIZE_NAME and PAGE_SIZE_VALUE; the default 1 selects
     * the A4 entry in both.
     */
    public static int positionOfPageSize = 1;
    /**
     * Index into IMAGE_SCALE_NAME, left at the int default 0, which selects "Fit width or height".
     */
    public static int positionOfImageScale;

    /**
     * Labels kept in the same order as PAGE_SIZE_VALUE, so one index picks both a label and its
     * iText rectangle; both lists hold twelve entries, and a new size must go into both at the
     * same position.
     */
    public static ArrayList<String> PAGE_SIZE_NAME = new ArrayList<>(Arrays.asList(
            "A3 (29.7cm x 42.0cm)",
            "A4 (21.0cm x 29.7cm)",
            "A5 (14.8cm x 21.0cm)",
            "B4 (25cm x 35.3cm)",
            "B5 (17.6cm x 25cm)",
            "Letter (21.6cm x 27.9cm)",
            "Tabloid (27.9cm x 43.2cm",
            "Legal (21,6cm x 35.6cm)",
            "Executive (18.4cm x 26.7cm)",
            "Postcard (10.0cm x 14.7cm)",
            "American Foolscap(21.6cm x 33.0cm)",
            "Europe Foolscap (22.9cm x 33.0cm)"));


    public static ArrayList<Rectangle> PAGE_SIZE_VALUE = new ArrayList<>(Arrays.asList(
            PageSize.A3,
            PageSize.A4,
            PageSize.A5,
            PageSize.B4,
            PageSize.B5,
            PageSize.LETTER,
            PageSize.TABLOID,
            PageSize.LEGAL,
            PageSize.EXECUTIVE,
            PageSize.POSTCARD,
            PageSize.FLSA,
            PageSize.FLSE));

    public static ArrayList<String> IMAGE_SCALE_NAME = new ArrayList<>(Arrays.asList(
            "Fit width or height",
            "Fill the entire page"));

    private RecyclerView recyclerPdf;
    private FilesAdapter adapter;
    private ArrayList<String> inFiles;
    /**
     * Direct children of folder from the latest scan, or null when listFiles failed, which
     * populateListView reports with a toast.
     */
    private File[] files;
    private File folder;
    private SwipeRefreshLayout swipeView;
    private CustomToolbar toolbar;
    private ConstraintLayout clEmpty;

    private RelativeLayout mainPdf;
    Handler handlerRemoveItem;
    Runnable runnable;
    private ItemTouchHelper itemTouchHelper;
    private ItemTouchHelper simpleItemTouchHelper;

    /**
     * Create native ads
     */
    private AdLoader adLoader;
    /**
     * Native ads delivered by adLoader in arrival order; insertAdsInItems reads them by index.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Spacing of ad slots: with 4, ads are tried at positions 3, 7, 11 and so on.
     */
    int frequencyAds = 4;
    /**
     * Rows handed to FilesAdapter; addFile fills it with PDF path strings, and onSwiped reads
     * entries back as String.
     */
    private ArrayList<Object> mRecyclerViewItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pdf;
    }

    @Override
    public void initViews() {
        // Requests the view-file interstitial through Admod and stores it in the application-wide
        // StorageCommon, where interViewFileIsLoaded can check it later.
        MainApplication.Companion.getInstance().getStorageCommon().setViewFileInterstitial(Admod.getInstance().getInterstitalAds(this, "ca-app-pub-0000000000000000/0000000000"));
        recyclerPdf = (RecyclerView) findViewById(R.id.recyclerPDF);
        mainPdf = (RelativeLayout) findViewById(R.id.mainPdf);
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe);
        clEmpty = (ConstraintLayout) findViewById(R.id.clEmpty);

        toolbar = (CustomToolbar) findViewById(R.id.toolBar);
        toolbar.setOnActionToolbarFull(new CustomToolbar.OnActionToolbarFull() {
            @Override
            public void onAction() {
            }

            @Override
            public void onBack() {

                onBackPressed();
            }
        });
        toolbar.setOnSearchToolbar(new CustomToolbar.OnSearchToolbar() {
            @Override
            public void onSearch(String text) {
            }

            @Override
            public void searchDone() {
            }
        });
        toolbar.setOnHideKeyboardListener(() -> {
        });
        SpManager spManager = new SpManager();
        folder = spManager.getFileWithName(spManager.getDefaultStoragePDFFolder());
        // mkdir creates only the last path segment, so the parent directory must already exist for
        // this to succeed.
        if (!folder.exists()) {
            folder.mkdir();
        }

        swipeView.setOnRefreshListener(this);

        // The spinner is switched on now and the scan runs 100 ms later through this Handler;
        // populateListView switches the spinner off when it finishes.
        swipeView.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                populateListView();
            }
        }, 100);


    }

    /**
     * Recursively adds the paths of all PDF files under the folder
     * @param folder
     */
    private void addFile(File folder) {

        // Depth-first walk: directories are descended into, and only entries whose name ends with
        // ".pdf" (case-sensitive) are added, in the order listFiles returns them.
        for (final File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory() || !fileEntry.getName().endsWith(".pdf")) {
                if (fileEntry.isDirectory()) {
                    addFile(fileEntry);
                }
            } else {
                mRecyclerViewItems.add(fileEntry.getPath());
            }
        }
    }

    private void loadAdsNative() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        // Both callbacks wait until adLoader reports that no load is in progress, so
        // insertAdsInItems runs once for the whole batch, whether the last ad succeeded or failed.
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {
                            insertAdsInItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        if (!adLoader.isLoading()) {
                            insertAdsInItems();
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        // One ad is requested per three rows, rounded down: 10 PDFs ask for 3 ads, and fewer than
        // 3 rows ask for 0.
        int numAds = mRecyclerViewItems.size()/3;
        adLoader.loadAds(Admod.getInstance().getAdRequest(), numAds);
    }

    /**
     * Tries ad slots at frequencyAds-1 and every frequencyAds after it, for half the starting list
     * size, inserting only while the list is longer than the slot index. Slot i takes ad i; once i
     * passes the last loaded ad it is clamped, so the final ad fills the remaining slots, and
     * nothing is inserted when no ad loaded. Example: 10 rows gives 5 passes trying positions 3,
     * 7, 11, 15 and 19. adapter must already be set, which populateListView does before it calls
     * loadAdsNative.
     */
    void insertAdsInItems() {

        int i = 0;
        int x = frequencyAds - 1;

        int mainlistSize = mRecyclerViewItems.size();
        for (int index = 0; index < mainlistSize / 2; index++) {
            if (mRecyclerViewItems.size() > x) {
                int sizeAdsList = mNativeAds.size();
                if (sizeAdsList > 0) {
                    if (i >= sizeAdsList) {
                        i = sizeAdsList - 1;
                    }
                    adapter.addItem(mNativeAds.get(i), x);
                }
            }
            Log.e("insertAdsInItems", x + "/" + mNativeAds.size());
            x = x + frequencyAds;
            i++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1997 with RESULT_OK reloads the list; any other result leaves it
        // unchanged.
        if (requestCode == 1997) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    populateListView();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void onRefresh() {
        // populateListView already clears the spinner, so the next line only repeats that.
        populateListView();
        swipeView.setRefreshing(false);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only file rows are handled: the file at this row's path is deleted from disk first, and
        // the row is removed afterwards.
        if (viewHolder instanceof FilesAdapter.FileHolder) {
            // get the path of the removed item
            String name = (String) mRecyclerViewItems.get(position);

                File file = new File(name);
                // If the file exists but cannot be deleted, the row is rebound so it slides back
                // and stays listed; a file that is already gone is still removed from the list.
                if (file.exists() && !file.delete()) {
                    adapter.notifyItemChanged(position);
                    return;
                }

            // remove the item from recycler view
            adapter.removeItem(position);

                Toast.makeText(MyPDFActivity.this, "deleted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds everything from disk on each call: new lists, a new adapter, new swipe helpers and
     * a new ad load, so nothing held by the previous adapter carries over.
     */
    public void populateListView() {
        inFiles = new ArrayList<>();
        mRecyclerViewItems = new ArrayList<>();
        this.files = folder.listFiles();


        // listFiles returns null when folder cannot be read as a directory; in that case no walk
        // is made and a toast is shown instead.
        if (files == null) {
            Toast.makeText(this, getString(R.string.no_pdf), Toast.LENGTH_LONG).show();
        } else {



            addFile(folder);
        }
        // The empty view is chosen from folder's direct entries, not from the number of PDFs the
        // walk found.
        if (files == null || files.length == 0) {
            recyclerPdf.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerPdf.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
        }


        recyclerPdf.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilesAdapter(this, mRecyclerViewItems, this);
        recyclerPdf.setAdapter(adapter);

        // Must come after setAdapter, because the ad callbacks insert through adapter.
        loadAdsNative();
        setSwipeAdapter();


        swipeView.setRefreshing(false);

    }

    @Override
    public void onItemSelectMenu(int position, File file) {

    }

    void setSwipeAdapter() {
        // Detaches the helpers from the previous call so that repeated refreshes don't leave
        // several helpers on recyclerPdf.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        if (simpleItemTouchHelper != null) {
            simpleItemTouchHelper.attachToRecyclerView(null);
        }

        // This helper receives the activity as its RecyclerItemTouchHelperListener, the interface
        // whose onSwiped deletes the file.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerPdf);
        // The second helper allows left swipes and no dragging: onMove refuses every move,
        // onSwiped does nothing, and onChildDraw keeps the default drawing.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

// Attach the item touch helper to the recycler view.
        simpleItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        simpleItemTouchHelper.attachToRecyclerView(recyclerPdf);
    }
}
