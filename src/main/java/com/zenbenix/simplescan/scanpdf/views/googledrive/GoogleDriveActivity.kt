/*
 * Lets the user sign in with a Google account, browse Google Drive folders, filter the current
 * listing by name, and download a tapped file to open it locally. GoogleDriveActivity drives a
 * GoogleDriveService and gets its results back through GoogleDriveCallback: root listings arrive
 * in onFilesLoaded, folder listings in onFolderFilesLoaded, and downloads end in
 * onDownloadComplete or onLoadError. Navigation depth is held in folderStack and currentFolderId.
 * onFileClick pushes onto them and handleBack pops them, while displayedFiles holds the listing
 * that search filters. Signed-in accounts are kept in AppPreferences, and at startup the first
 * stored one decides whether the file list or the sign-in layout is shown.
 */
package com.zenbenix.simplescan.scanpdf.views.googledrive

import adapters.FileListAdapter
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import base.BaseActivity
import billing.BillingManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.model.AccountModel
import com.zenbenix.simplescan.scanpdf.model.FileConnect
import com.zenbenix.simplescan.scanpdf.model.FolderParent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ActivityGoogleDriveBinding
import databinding.DialogErrorBinding
import drive.GoogleDriveCallback
import drive.GoogleDriveService
import drivemodel.DriveFile
import extensions.ViewUtils
import navigation.ActivityRegistry
import prefs.AppPreferences
import premium.PremiumManager
import utils.AnalyticsLogger
import utils.DialogHelper
import utils.MimeTypeUtils
import java.util.Locale
import kotlin.math.abs

/**
 * Also serves as the adapter's click callback, so taps on both file and folder rows arrive in
 * onFileClick.
 */
class GoogleDriveActivity :
    BaseActivity<ActivityGoogleDriveBinding>(),
    GoogleDriveCallback,
    FileListAdapter.Callback {

    /**
     * In-memory copy of the accounts saved in AppPreferences. addAccount appends to it and writes
     * the whole list back, so initViews must fill it before any sign-in can finish.
     */
    private val accounts = ArrayList<AccountModel>()
    /**
     * Carries root listings from onFilesLoaded to the observer in initViews. postValue lets that
     * callback deliver from any thread.
     */
    private val fileListLiveData = MutableLiveData<ArrayList<FileConnect>>()
    private lateinit var googleDriveService: GoogleDriveService

    /**
     * Drive's folder MIME type. Entries matching it become folder rows, and every other entry is
     * checked against the supported file types.
     */
    private val folderMimeType = "application/vnd.google-apps.folder"

    private val allFiles = ArrayList<FileConnect>()
    /**
     * Listing currently on screen, whether root or folder. Search filters it and closeSearchBar
     * restores it.
     */
    private val displayedFiles = ArrayList<FileConnect>()
    /**
     * Holds one entry per opened folder: the id of the folder it was opened from, plus its own
     * name. Empty means the root listing is shown.
     */
    private val folderStack = ArrayList<FolderParent>()
    /**
     * Folder whose contents are shown. onRetryLoad reloads it when folderStack is not empty.
     */
    private var currentFolderId: String? = null

    private var adapter: FileListAdapter? = null
    private var selectedFile: FileConnect? = null
    private var dialog: BottomSheetDialog? = null
    private var dialogErrorBinding: DialogErrorBinding? = null
    /**
     * Compared in onErrorDialogAction to choose between just closing the sheet and retrying the
     * download.
     */
    private var dialogState = ""
    /**
     * True while a download runs. onFileClick refuses a second download with a toast until
     * completion or failure clears the flag.
     */
    private var isDownloading = false
    /**
     * Set on every tap. Download callbacks act only while it is true and then reset it, so one
     * result opens at most one file.
     */
    private var isOpening = false
    /**
     * Adapter position of the file being downloaded. -1 means none, which makes clearSelection do
     * nothing.
     */
    private var selectedPosition = -1

    /**
     * Account shown in the header: the first stored account at startup, replaced after a
     * successful sign-in.
     */
    private var selectedAccount: AccountModel? = null

    override fun getLayoutId(): Int = R.layout.activity_google_drive

    override fun initViews() {
        AnalyticsLogger.logEvent("gg_drive_scr")

        // Only builds the sheet and wires its buttons; nothing in this method shows it.
        showSignInDialog()

        adapter = FileListAdapter(this, this)
        binding.rvListFile.adapter = adapter

        // Show the loaded file list
        fileListLiveData.observe(this) { files ->
            ViewUtils.hide(binding.progressLoadFile)
            // Hides the spinner first, then shows either the empty-state panel or the list. An
            // empty root listing is not passed to the adapter.
            if (files.isEmpty()) {
                showEmptyState()
            } else {
                ViewUtils.show(binding.rvListFile)
                adapter!!.updateList(files)
            }
        }

        // Created before loadFiles below and before any listener is set, since every later call
        // relies on this lateinit field.
        googleDriveService = GoogleDriveService(this, this)

        // The first stored account becomes the header account. With none stored, the sign-in
        // layout stays visible.
        val list = AppPreferences.getInstance().getAccounts()
        accounts.addAll(list)
        if (list.isNotEmpty()) {
            selectedAccount = list[0]
        }

        val acc = selectedAccount
        if (acc == null) {
            // No account: show the sign-in layout and hide the email and the list.
            updateHeader(View.VISIBLE)
        } else {
            updateHeader(View.GONE, acc.name, acc.email)
            // The spinner stays up until the LiveData observer or showErrorState hides it.
            if (DialogHelper.isNetworkAvailable(this)) {
                ViewUtils.hide(binding.includeError.constraintLayout)
                ViewUtils.show(binding.rvListFile)
                ViewUtils.show(binding.progressLoadFile)

                googleDriveService.loadFiles()
            } else {
                showNetworkError()
            }
        }

        setupListeners()
    }


    /**
     * Switches between the sign-in layout and the signed-in listing. The visibility argument
     * applies to the account layout.
     */
    private fun updateHeader(visibility: Int, name: String? = null, email: String? = null) {
        // Email and file list take the opposite visibility of the account layout
        val inv = abs(visibility - 8)
        binding.txtEmail.visibility = inv
        // The title is reset to the Drive label and replaced below only when both name and email
        // are given.
        binding.txtName.setText(R.string.google_drive)
        binding.rvListFile.visibility = inv
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the button's space in the toolbar while no account is shown.
            binding.btnSearch.visibility = View.INVISIBLE
        } else {
            ViewUtils.show(binding.btnSearch)
        }

        binding.layoutAccount.visibility = visibility
        if (name != null && email != null) {
            binding.txtName.text = name
            binding.txtEmail.text = email
        }
    }

    override fun setupListeners() {
        binding.btnBack.setOnClickListener { onBackButtonClick() }
        binding.btnSignIn.setOnClickListener { onSignInClick() }
        binding.btnSearch.setOnClickListener { openSearchBar() }
        binding.btnCloseSearch.setOnClickListener { closeSearchBar() }
        binding.includeError.btnTryAgain.setOnClickListener { onRetryLoad() }

        // Filter the files of the current folder by name
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            // Matches with a case-sensitive substring test, so "Scan" finds "Scan1.pdf" but not
            // "scan1.pdf". An empty query restores the full displayedFiles listing.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && DialogHelper.isNetworkAvailable(this@GoogleDriveActivity)) {
                    if (s.isEmpty()) {
                        adapter?.updateList(displayedFiles)
                    } else {
                        val filtered = displayedFiles.filter { it.name.contains(s.toString()) }
                        if (filtered.isNotEmpty()) {
                            ViewUtils.hide(binding.includeError.constraintLayout)
                            ViewUtils.show(binding.rvListFile)
                            adapter?.updateList(ArrayList(filtered))
                        } else {
                            ViewUtils.hide(binding.rvListFile)
                            showSearchEmptyState()
                        }
                    }
                } else if (!DialogHelper.isNetworkAvailable(this@GoogleDriveActivity)) {
                    showNetworkError()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Prepares a title-less bottom sheet with the error layout that cannot be closed by tapping
     * outside, and stores it in dialog and dialogErrorBinding.
     */
    private fun showSignInDialog() {
        dialog = BottomSheetDialog(this, R.style.CustomBottomSheet)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogErrorBinding = DialogErrorBinding.inflate(LayoutInflater.from(this))
        dialog?.setContentView(dialogErrorBinding!!.root)
        dialog?.setCanceledOnTouchOutside(false)

        dialogErrorBinding?.btnDismiss?.setOnClickListener { onErrorDialogDismiss() }
        dialogErrorBinding?.btnAction?.setOnClickListener { onErrorDialogAction() }
    }

    private fun onErrorDialogDismiss() {
        dialog?.dismiss()
    }

    /**
     * In the read-error state the action only closes the sheet. Otherwise it downloads
     * selectedFile again, marking it busy and highlighted as a tap would, but without setting
     * selectedPosition.
     */
    private fun onErrorDialogAction() {
        if (dialogState == "STATE_ERR_READ_FILE_GOOGLE_DRIVE") {
            dialog?.dismiss()
        } else {
            isDownloading = true
            adapter?.setSelectedId(selectedFile?.id)
            googleDriveService.downloadFile(selectedFile?.file)
            dialog?.dismiss()
        }
    }

    private fun onBackButtonClick() {
        handleBack()
    }

    private fun onSignInClick() {
        AnalyticsLogger.logEvent("gg_drive_scr_click_sign_in")
        if (!PremiumManager.getInstance().isPremium(this)) {
            if (MainApplication.getInstance()?.isDebugBuild() == true) {
                ActivityRegistry.openPremium()
            }
        }
        // Already signed in: skip the sign-in flow and just record the account. Otherwise start
        // Google sign-in.
        if (googleDriveService.signedInAccount != null) {
            checkSignedIn()
        } else {
            googleDriveService.signIn()
        }
    }

    private fun openSearchBar() {
        ViewUtils.hide(binding.constraintLayoutToolbar)
        ViewUtils.show(binding.llSearch)
    }

    private fun closeSearchBar() {
        ViewUtils.hide(binding.llSearch)
        ViewUtils.show(binding.constraintLayoutToolbar)
        ViewUtils.hide(binding.includeError.constraintLayout)

        // Clearing the text fires afterTextChanged. The explicit updateList below then restores
        // displayedFiles before the empty or offline state is chosen.
        binding.edtSearch.setText("")
        ViewUtils.show(binding.rvListFile)
        DialogHelper.hideKeyboard(this, binding.edtSearch)

        adapter?.updateList(displayedFiles)
        if (!DialogHelper.isNetworkAvailable(this)) {
            ViewUtils.hide(binding.progressLoadFile)
            ViewUtils.hide(binding.rvListFile)
            showNetworkError()
        } else {
            if (displayedFiles.size == 0) showEmptyState()
        }
    }

    /**
     * Waits 1500 ms on the main looper before checking the network again. It then reloads the root
     * when folderStack is empty, or currentFolderId otherwise; if currentFolderId is null, no load
     * starts.
     */
    private fun onRetryLoad() {
        val handler = Handler(mainLooper)
        ViewUtils.show(binding.progressLoadFile)
        ViewUtils.hide(binding.includeError.constraintLayout)
        handler.postDelayed({
            if (DialogHelper.isNetworkAvailable(this)) {
                if (folderStack.isEmpty()) {
                    googleDriveService.loadFiles()
                } else {
                    ViewUtils.hide(binding.includeError.constraintLayout)
                    ViewUtils.hide(binding.rvListFile)
                    currentFolderId?.let { id ->
                        googleDriveService.loadFolder(id)
                    }
                }
            } else {
                ViewUtils.hide(binding.progressLoadFile)
                ViewUtils.hide(binding.rvListFile)
                showNetworkError()
            }
        }, 1500)
    }

    /**
     * Pops one folder level, or finishes the activity when the stack is empty. Depth 1 returns to
     * the root listing and restores the account header; deeper levels reload the folder that the
     * top entry was opened from.
     */
    override fun handleBack() {
        if (folderStack.isEmpty()) {
            finish()
            return
        }

        ViewUtils.hide(binding.txtEmail)
        // Last level: the root comes from loadFiles, and currentFolderId is left unchanged here.
        if (folderStack.size < 2) {
            selectedAccount?.let {
                ViewUtils.show(binding.txtEmail)
                binding.txtName.text = it.name
                binding.txtEmail.text = it.email
            }
            if (DialogHelper.isNetworkAvailable(this)) {
                ViewUtils.hide(binding.rvListFile)
                ViewUtils.hide(binding.includeError.constraintLayout)
                googleDriveService.loadFiles()
                ViewUtils.show(binding.progressLoadFile)
            } else {
                showNetworkError()
            }
            // Popped even when offline, so a later retry sees an empty stack and reloads the root.
            folderStack.removeLast()
        } else {
            // Example with B opened from the root and C opened from B: back loads B (the top
            // entry's parentId), sets currentFolderId to B, pops C, and shows B's name from the
            // remaining top entry.
            if (DialogHelper.isNetworkAvailable(this)) {
                ViewUtils.hide(binding.rvListFile)
                ViewUtils.hide(binding.includeError.constraintLayout)
                if (folderStack.isNotEmpty()) {
                    googleDriveService.loadFolder(folderStack.last().parentId!!)
                }
                ViewUtils.show(binding.progressLoadFile)
            } else {
                showNetworkError()
            }

            // Read before the pop, because only the top entry holds the id being returned to. At
            // least one entry survives the pop, since this branch needs two.
            currentFolderId = folderStack.last().parentId
            folderStack.removeLast()
            binding.txtName.text = folderStack.last().parentName
        }
    }

    /**
     * Folders push a stack entry and load their contents; files start a download unless one is
     * already running. isOpening is set before either, so the next download result is acted on.
     */
    override fun onFileClick(file: FileConnect?, position: Int) {
        selectedFile = file
        isOpening = true

        if (file != null && file.isFolder) {
            if (!DialogHelper.isNetworkAvailable(this)) {
                showNetworkError()
                return
            }

            // Records the folder's first parent id as the place to return to, together with the
            // folder's name for the title.
            folderStack.add(FolderParent(file.parents?.get(0), file.name))
            googleDriveService.loadFolder(file.id)
            currentFolderId = file.id
            ViewUtils.hide(binding.txtEmail)
            binding.txtName.text = file.name
            ViewUtils.hide(binding.rvListFile)
            ViewUtils.show(binding.progressLoadFile)
        } else if (isDownloading) {
            Toast.makeText(this, getString(R.string.downloadingFile), Toast.LENGTH_SHORT).show()
        } else {
            // Marks the download busy, highlights the row, and remembers its position so
            // clearSelection can unhighlight it when the download ends.
            isDownloading = true
            adapter?.setSelectedId(file?.id)
            selectedPosition = position
            googleDriveService.downloadFile(file?.file)
        }
    }

    private fun showNetworkError() {
        ViewUtils.hide(binding.rvListFile)
        ViewUtils.show(binding.includeError.constraintLayout)
        binding.includeError.ivError.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_error_connect_network)
        )
        binding.includeError.tvError.text = getString(R.string.no_connection)
        ViewUtils.show(binding.includeError.btnTryAgain)
    }

    /**
     * Publishes the account on BillingManager.signInLiveData and records it through checkSignedIn,
     * which reads the service's account rather than this parameter. The header is then updated on
     * the UI thread.
     */
    override fun onSignInSuccess(account: GoogleSignInAccount) {
        BillingManager.signInLiveData.postValue(account)
        ViewUtils.show(binding.progressLoadFile)
        checkSignedIn()

        selectedAccount = AccountModel(
            account.id,
            account.displayName,
            account.email,
            account.serverAuthCode,
            account.photoUrl.toString()
        )
        AnalyticsLogger.logEventName(intent.getStringExtra("eventLogName"))
        runOnUiThread { onSignedInUi(account) }
    }

    private fun onSignedInUi(account: GoogleSignInAccount) {
        updateHeader(View.GONE, account.displayName, account.email)
    }

    /**
     * Acts only when the service holds a signed-in account. The root listing is loaded here only
     * when no account is stored yet, then addAccount saves the account.
     */
    private fun checkSignedIn() {
        val googleSignInAccount = googleDriveService.signedInAccount
        if (googleSignInAccount != null) {
            AnalyticsLogger.logEvent("gg_drive_scr_successfull")
            // Shadows the field with a fresh read from AppPreferences, so the check sees the
            // stored accounts rather than the in-memory list.
            val accounts = AppPreferences.getInstance().getAccounts()
            if (accounts?.size == 0) googleDriveService.loadFiles()
            addAccount(googleSignInAccount)

            val premiumManager = PremiumManager.getInstance()
            if (!premiumManager.isPremium(this) && MainApplication.getInstance()?.isDebugBuild() == true) {
                ActivityRegistry.openPaywall()
            }
        }
    }

    /**
     * Saves the account unless one with the same id is already in accounts. The stored copy has an
     * empty server auth code, and an empty avatar URL when there is no photo. A null account does
     * nothing.
     */
    private fun addAccount(account: GoogleSignInAccount?) {
        val avatarUrl = if (account?.photoUrl != null) account.photoUrl.toString() else ""
        if (account != null) {
            val acc = AccountModel(
                account.id,
                account.displayName,
                account.email,
                "",
                avatarUrl
            )

            var isExist = false
            for (item in accounts) {
                if (item.id == acc.id) {
                    isExist = true
                    break
                }
            }

            if (!isExist) {
                accounts.add(acc)
                // The whole list is written back every time a new id is added.
                AppPreferences.getInstance().saveAccounts(accounts)
            }
        }
    }

    override fun onSignInError(e: Exception?) {
        val message = getString(R.string.error_message)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        val premiumManager = PremiumManager.getInstance()
        if (!premiumManager.isPremium(this) && MainApplication.getInstance()?.isDebugBuild() == true) {
            ActivityRegistry.openPaywall()
        }
        StringBuilder().append("Google sign in error: ").append(e?.message).append(' ')
    }

    override fun onSignInFailed() {
        runOnUiThread { showSignInFailedUi() }
    }

    /**
     * Clears the busy flag and the highlight so the user can tap again, then shows the error
     * sheet.
     */
    private fun showSignInFailedUi() {
        isDownloading = false
        clearSelection()
        showErrorDialog()
    }

    /**
     * Builds a new sheet on every call rather than reusing dialog, and both buttons just close it.
     */
    private fun showErrorDialog() {
        val dialogErrorBinding = DialogErrorBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)

        dialog.setContentView(dialogErrorBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        dialogErrorBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_no_internet))
        dialogErrorBinding.tvMessage.text = getString(R.string.can_not_sign_in)
        // Title-cases a lowercase first character with the default locale, so a label "okay" would
        // become "Okay".
        val buttonText = getString(R.string.okay).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        dialogErrorBinding.btnAction.text = buttonText

        dialogErrorBinding.btnDismiss.setOnClickListener { dialog.dismiss() }
        dialogErrorBinding.btnAction.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showSearchEmptyState() {
        ViewUtils.show(binding.includeError.constraintLayout)
        binding.includeError.ivError.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_error_file_not_found)
        )
        binding.includeError.tvError.text = getString(R.string.no_result_search)
        ViewUtils.hide(binding.includeError.btnTryAgain)
    }

    private fun showEmptyState() {
        ViewUtils.show(binding.includeError.constraintLayout)
        binding.includeError.ivError.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_error_no_file)
        )
        binding.includeError.tvError.text = getString(R.string.err_no_file_drive)
        ViewUtils.hide(binding.includeError.btnTryAgain)
    }

    /**
     * Sets the adapter's selected id to empty and redraws only the remembered row.
     */
    private fun clearSelection() {
        if (selectedPosition > -1) {
            adapter?.setSelectedId("")
            adapter?.notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Builds the root listing. Folders are inserted at index 0, so they precede files but in
     * reverse arrival order: folders A then B give B, A. Files of unsupported type are dropped,
     * and a missing size gives empty size text.
     */
    override fun onFilesLoaded(files: List<DriveFile>) {
        displayedFiles.clear()
        val items = ArrayList<FileConnect>()
        for (file in files) {
            if (file.mimeType != folderMimeType) {
                val type = MimeTypeUtils.getFileType(file.mimeType.lowercase(Locale.getDefault()))
                if (MimeTypeUtils.isSupported(type)) {
                    val sizeStr = if (file.size != null) MimeTypeUtils.formatFileSize(file.size.toLong()) else ""
                    items.add(FileConnect(
                        file.id,
                        file.name,
                        file.parents,
                        file.createdTime.toString(),
                        sizeStr,
                        file.kind,
                        type,
                        false,
                        file
                    ))
                }
            } else {
                items.add(0, FileConnect(
                    file.id,
                    file.name,
                    file.parents,
                    file.createdTime.toString(),
                    "",
                    file.kind,
                    "",
                    true,
                    file
                ))
            }
        }
        // displayedFiles gets the same rows so search and closeSearchBar work on the root listing.
        // The items list itself is what gets posted to the observer.
        allFiles.clear()
        allFiles.addAll(items)
        displayedFiles.addAll(items)
        fileListLiveData.postValue(items)
    }

    /**
     * Uses the same folder-first ordering and type filter as onFilesLoaded, but writes straight
     * into displayedFiles and formats a missing size as size 0. Views are updated through
     * runOnUiThread instead of LiveData, and allFiles is left untouched.
     */
    override fun onFolderFilesLoaded(files: List<DriveFile>) {
        displayedFiles.clear()
        for (file in files) {
            if (file.mimeType != folderMimeType) {
                val type = MimeTypeUtils.getFileType(file.mimeType.lowercase(Locale.getDefault()))
                if (MimeTypeUtils.isSupported(type)) {
                    val size = if (file.size != null) file.size.toLong() else 0L
                    displayedFiles.add(FileConnect(
                        file.id,
                        file.name,
                        file.parents,
                        file.createdTime.toString(),
                        MimeTypeUtils.formatFileSize(size),
                        file.kind,
                        type,
                        false,
                        file
                    ))
                }
            } else {
                displayedFiles.add(0, FileConnect(
                    file.id,
                    file.name,
                    file.parents,
                    file.createdTime.toString(),
                    "",
                    file.kind,
                    "",
                    true,
                    file
                ))
            }
        }
        runOnUiThread { updateListAfterLoad() }
    }

    private fun updateListAfterLoad() {
        if (displayedFiles.size == 0) {
            showEmptyState()
            ViewUtils.hide(binding.rvListFile)
        } else {
            ViewUtils.hide(binding.includeError.constraintLayout)
            ViewUtils.show(binding.rvListFile)
        }
        adapter?.updateList(displayedFiles)
        ViewUtils.hide(binding.progressLoadFile)
    }

    /**
     * Any non-null result data is passed to the sign-in handler, whatever the request code.
     * Request code 1001 also loads the root listing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { googleDriveService.handleSignInResult(it, this) }
        if (requestCode == 1001) googleDriveService.loadFiles()
    }

    override fun onBackPressed() {
        handleBack()
    }


    /**
     * A failed listing hides the spinner and shows the error panel with a retry button.
     */
    override fun onLoadFailed() {
        runOnUiThread { showErrorState() }
    }

    private fun showErrorState() {
        ViewUtils.hide(binding.progressLoadFile)
        ViewUtils.show(binding.includeError.constraintLayout)
        binding.includeError.ivError.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_error_something_went_wrong)
        )
        binding.includeError.tvError.text = getString(R.string.something_went_wrong)
        ViewUtils.show(binding.includeError.btnTryAgain)
    }

    /**
     * Ignored once the activity is destroyed or when no tap is pending. Otherwise it opens the
     * file on the UI thread and clears isOpening.
     */
    override fun onDownloadComplete(path: String) {
        if (isDestroyed) return
        if (isOpening) {
            runOnUiThread { onPathSelected(path) }
            isOpening = false
        }
    }

    /**
     * A failed download shows the same error sheet as a failed sign-in, then frees the busy flag
     * and the highlight.
     */
    override fun onLoadError(exception: Exception) {
        if (isDestroyed) return
        if (isOpening) {
            runOnUiThread { onSignInErrorUi() }
            isOpening = false
        }
    }

    /**
     * Clears the highlight, opens the file, and only then allows another download.
     */
    private fun onPathSelected(path: String) {
        clearSelection()
        DialogHelper.openFile(this, path)
        isDownloading = false
    }

    private fun onSignInErrorUi() {
        showErrorDialog()
        isDownloading = false
        clearSelection()
    }
}
