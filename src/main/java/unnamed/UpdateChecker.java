package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.jaldano.parentTaskjo.R;

import java.io.File;
import java.util.HashMap;

/**
 * Version number and update process controller.
 * The update info is obtained from the server.
 */
public class UpdateChecker
{
    final static String TAG = UpdateChecker.class.getSimpleName();
    
    /** Whether user has cancelled the download. */
    boolean cancelled = false;
    
    int progress;
    
    /** Hold the application context for communication. */
    Context context = null;
    
    ProgressBar progressBar = null;
    
    /** Message handler. */
    Handler handler = new UpdateHandler(this);
    
    /**
     * Directory the update apk is saved in. installApk joins it with versionInfo's "name".
     */
    String savePath;
    
    /** Information of the latest version. */
    HashMap versionInfo;
    
    /** Display the progress of downloading update apk. */
    Dialog progressDialog;
    
    /**
     * Constructor.
     * 
     * @param uiContext - The context used for dialogs and resources.
     */
    public UpdateChecker(final Context uiContext)
    {
        this.context = uiContext;
    }
    
    /**
     * Return the version code of current installed and running
     * application.
     * 
     * @param packageContext - The context for indicating the package.
     * @return The version of current application with the given context.
     */
    static int getVersionCode(final Context packageContext)
    {
        // Stays 0 if the package lookup fails, so any server version above 0 then counts as newer.
        int code = 0;
        try
        {
            final PackageManager pm = packageContext.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(packageContext.getPackageName(), 0);
            code = pi.versionCode;
        }
        catch(final PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, e.getMessage());
        }
        
        return code;
    }
    
    /**
     * Mark the download as cancelled.
     */
    static void markCancelled(final UpdateChecker checker, final boolean flag)
    {
        checker.cancelled = true;
    }
    
    /**
     * Start installing the downloaded apk, if the file exists.
     */
    static void installApk(final UpdateChecker checker)
    {
        // The file name comes from the server's "name" entry. If the file is absent, nothing
        // happens and no message is shown.
        final File apkFile = new File(checker.savePath, (String) checker.versionInfo.get("name"));
        if(apkFile.exists())
        {
            // VIEW with the package-archive MIME type hands the apk to the system installer.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                    "application/vnd.android.package-archive");
            checker.context.startActivity(intent);
        }
    }
    
    /**
     * Whether the server reports a version newer than the installed one.
     */
    static boolean isUpdateAvailable(final UpdateChecker checker)
    {
        final int versionCode = getVersionCode(checker.context);
        // A null versionInfo means no update. "version" must be a decimal integer string or
        // Integer.valueOf throws. Example: server "12" with installed 11 gives true, and "11"
        // gives false.
        return checker.versionInfo != null
                && Integer.valueOf((String) checker.versionInfo.get("version")).intValue() > versionCode;
    }
    
    /**
     * Ask the user whether to update now or later.
     */
    static void showNoticeDialog(final UpdateChecker checker)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(checker.context);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.soft_update_info);
        builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateConfirmListener(checker));
        builder.setNegativeButton(R.string.soft_update_later, new UpdateLaterListener(checker));
        builder.create().show();
    }
    
    /**
     * Show the download progress dialog and start the download.
     */
    static void showDownloadDialog(final UpdateChecker checker)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(checker.context);
        builder.setTitle(R.string.soft_updating);
        final View view = LayoutInflater.from(checker.context).inflate(R.layout.softupdate_progress, null);
        // progressBar and progressDialog are set before the download thread starts, so it can find
        // them.
        checker.progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        builder.setView(view);
        // The cancel button goes to DownloadCancelListener.
        builder.setNegativeButton(R.string.soft_update_cancel, new DownloadCancelListener(checker));
        checker.progressDialog = builder.create();
        checker.progressDialog.show();
        new DownloadThread(checker, (byte) 0).start();
    }
    
    /**
     * Request the system update information from the server.
     */
    public final void checkUpdate()
    {
        final String urlStr = context.getString(R.string.url_sysUpdate);
        final ResponseCallback callback = new UpdateInfoCallback(this);
        final HttpRequest request = new HttpRequest(callback);
        request.send(urlStr);
    }
}
