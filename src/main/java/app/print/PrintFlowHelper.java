/*
 * Static helpers for an image print preview and for saving or editing that image. showPrintPreview
 * picks a multi-page or single-image preview fragment from PaperManager.isTypeAllowed, gives it a
 * loader for its images, and closes screens when printing completes or the preview is dismissed.
 * Saving runs requestStoragePermission, then saveToFile, then ImageLoader, then processBitmap,
 * which writes to the gallery in an Rx Single bound to the activity's lifecycle. The ends of that
 * path go through finishPrint, which hides loading and shows a result tip, except a denied
 * permission, which only hides loading. openFile and prepareFile send a file to one of two editor
 * routes chosen by the current paper type.
 */
package app.print;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.webview.vm.AIWebViewPagePrintViewModel;
import com.landarix.image.ai.webview.vm.AIWebViewPrintViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import app.image.ImageLoader;
import app.image.TipViews;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.rx.lifecycle.LifecycleObservables;

import app.print.callback.OnPrintCompleteListener;

import androidx.annotation.NonNull;

import print.preview.ImagePrintFragment;
import app.print.fragment.MultiPagePrintFragment;

import app.config4.AppResources;

import router.AppRouter;

public class PrintFlowHelper {

  /**
   * 显示预览页
   */
  public static void showPrintPreview(
      @NonNull BaseActivity<?> activity,
      @NonNull PrintViewModel<?> viewModel,
      boolean isEnterOtherApp,
      String path,
      Consumer<Boolean> callback) {
    // One-element holder so the completion listener and the dismissal listener can both write and
    // read the same flag, which a captured local cannot do.
    final boolean[] completed = new boolean[]{true};
    final PreviewFragment fragment;
    // The paper type decides the view model's class: a multi-page view model when allowed, a
    // single-image one otherwise. A view model of the other class makes the cast throw
    // ClassCastException.
    if (PaperManager.isTypeAllowed()) {
      AIWebViewPagePrintViewModel vm = (AIWebViewPagePrintViewModel) viewModel;
      vm.setImageUrl(path);
      // The fragment calls this loader on demand, and the image list comes back through
      // resultCallback.
      final MultiPagePrintFragment templateFragment = MultiPagePrintFragment.obtainPagePrintFragment(
          activity, vm,
          resultCallback -> loadImageList(vm, activity, isEnterOtherApp, resultCallback));
      fragment = templateFragment;

      vm.setOptimization(true);

      // When printing completes, close the preview, and when entered from another app, finish
      // every activity on the stack.
      templateFragment.setOnPrintCompleteListener(
          new OnPrintCompleteListener() {
            @Override
            public void onComplete() {
              completed[0] = true;
              templateFragment.finishPreview();

              if (isEnterOtherApp) {
                ActivityStack.getInstance().finishAll();
              }
            }
          });
    } else {
      AIWebViewPrintViewModel vm = (AIWebViewPrintViewModel) viewModel;
      vm.setImageUrl(path);
      final ImagePrintFragment printFragment = ImagePrintFragment.obtainPrintFragment(
          activity, isEnterOtherApp, vm,
          resultCallback -> loadSingleBitmap(vm, activity, isEnterOtherApp, resultCallback));
      fragment = printFragment;

      vm.setOptimization(true);

      // Same completion handling as the multi-page branch, through markPreviewClosed.
      printFragment.setOnPrintCompleteListener(() -> markPreviewClosed(completed, printFragment, isEnterOtherApp));
    }

    // The callback gets false once the preview is built, and later gets true only when the preview
    // is dismissed outside the external-entry case.
    if (callback != null) {
      callback.accept(false);
    }

    fragment.setFunctionCode("005");
    fragment.setFunctionName("AI绘画");
    fragment.showPreview(activity);
    // On dismissal after an external entry, only this activity's class is finished, and only while
    // the completed flag is set. Otherwise the callback is told that the preview closed.
    fragment.setPreviewListener(new PreviewFragment.PreviewListener() {
      @Override
      public void onPreviewDismissed() {
        if (isEnterOtherApp) {
          if (completed[0]) {
            ActivityStack.getInstance().finishActivity(activity.getClass());
          }
        } else {
          if (callback != null) {
            callback.accept(true);
          }
        }
      }
    });

  }

  /**
   * 保存到文件
   */
  @android.annotation.SuppressLint("CheckResult")
  public static void saveToFile(
      @NonNull BaseActivity<?> activity, String url, @NonNull CompositeDisposable subscriptions) {
    // A null or empty url ends the save as failed without loading anything.
    if (TextUtils.isEmpty(url)) {
      finishPrint(activity, false);
      return;
    }
    // Loading is asynchronous, and processBitmap receives the result, which may be null.
    ImageLoader.loadBitmap(
        activity, url, bitmap -> processBitmap(subscriptions, activity, bitmap));
  }

  /**
   * 打开 AI 绘画页
   */
  public static void openWelnoTia(boolean isOutsideLinkEntry) {
    AppRouter.getInstance().build("/Image/Ai/Draw")
        .withBoolean("is_outside_link_entry", isOutsideLinkEntry)
        .navigation();
  }

  /**
   * 打开文件
   */
  public static void openFile(boolean isEnterOtherApp, File file) {
    // Goes straight to openEditor, so a null file gets the same failure handling.
    openEditor(isEnterOtherApp, file);
  }

  /**
   * 直接加载文件并打开编辑页
   */
  public static void prepareFile(BaseActivity<?> activity, String url, boolean isEnterOtherApp) {
    // Downloads or resolves the url to a local file first, and a null result reaches openEditor's
    // failure branch.
    ImageLoader.loadFile(activity, url, file -> openEditor(isEnterOtherApp, file));
  }

  /**
   * 保存图片之前进行相册权限检查
   */
  public static void requestStoragePermission(
      @NonNull BaseActivity<?> activity,
      String url,
      CompositeDisposable subscriptions,
      ThemePermissionHelper permissionHelper) {
    // Loading is shown before the version check, and each branch later hides it through
    // finishPrint or retryAfterPermission.
    activity.showDefaultLoading();
    // Below API 33 the storage permission is requested first, and without a helper the save fails
    // at once. From API 33 on, the save starts without any request.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      if (permissionHelper != null) {
        permissionHelper.requestPermission(
            (granted, showTips) -> retryAfterPermission(activity, url, subscriptions, granted, showTips));
      } else {
        finishPrint(activity, false);
      }
    } else {
      saveToFile(activity, url, subscriptions);
    }
  }

  /**
   * 打印完成后关闭预览
   */
  private static void markPreviewClosed(boolean[] completed, PreviewFragment printFragment, boolean isEnterOtherApp) {
    completed[0] = true;
    printFragment.finishPreview();

    if (isEnterOtherApp) {
      ActivityStack.getInstance().finishAll();
    }
  }

  /**
   * Common end of the save flow, also reached from PrintFailureConsumer. It hides loading and
   * shows the success or failure tip.
   */
  public static void finishPrint(@NonNull BaseActivity<?> activity, boolean success) {
    activity.dismissLoading();

    TipViews.showTipRes(
        success
            ? AppResources.ErrorMessages.saveSuccess
            : AppResources.ErrorMessages.saveFailed);
  }

  private static void processBitmap(CompositeDisposable subscriptions, BaseActivity activity, Bitmap bitmap) {
    if (bitmap != null) {
      // The save runs inside Single.fromCallable, bound to the activity's destruction and added to
      // subscriptions so the caller can dispose it. Errors go to PrintFailureConsumer.
      subscriptions.add(
          Single.fromCallable(() -> saveToGallery(activity, bitmap))
          .compose(LifecycleObservables.bindUntilDestroySingle(activity))
          .subscribe(
            success -> notifySaveResult(activity, (Boolean) success),
            new PrintFailureConsumer(activity)));
    } else {
      // A null bitmap means loading failed, so the flow ends as failed.
      finishPrint(activity, false);
    }
  }

  private static Boolean saveToGallery(BaseActivity activity, Bitmap bitmap) throws Exception {
    // A save counts as a success only when saveBitmapToGallery returns a non-null value.
    return ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null;
  }

  private static void notifySaveResult(BaseActivity activity, Boolean success) throws Throwable {
    finishPrint(activity, success);
  }

  /**
   * Public failure handler that ignores the throwable and reports failure through finishPrint.
   */
  public static void handleTaskFailure(BaseActivity activity, Throwable throwable) throws Throwable {
    finishPrint(activity, false);
  }

  private static void handleImageLoaded(BaseActivity activity, boolean isEnterOtherApp, Consumer callback, Bitmap bitmap) {
    // The fragment's callback receives the bitmap even when it is null. Only after that does a
    // null bitmap show the load-failure tip and leave the screen, finishing everything after an
    // external entry and pressing back otherwise.
    callback.accept(bitmap);
    if (bitmap == null) {
      TipViews.showTipText(activity.getString(AppResources.ErrorMessages.imageLoadFailed));
      if (isEnterOtherApp) {
        ActivityStack.getInstance().finishAll();
      } else {
        activity.onBackPressed();
      }
    }
  }

  private static void loadSingleBitmap(AIWebViewPrintViewModel viewModel, BaseActivity activity, boolean isEnterOtherApp, Consumer callback) {
    viewModel.loadImageBitmap(
        activity, bitmap -> handleImageLoaded(activity, isEnterOtherApp, callback, bitmap));
  }

  private static void notifyListLoaded(BaseActivity activity, boolean isEnterOtherApp, Consumer callback, List bitmapList) {
    callback.accept(bitmapList);
    // Only a null list counts as failure, so an empty list reaches the fragment with no tip.
    if (bitmapList == null) {
      TipViews.showTipText(activity.getString(AppResources.ErrorMessages.imageLoadFailed));
      if (isEnterOtherApp) {
        ActivityStack.getInstance().finishAll();
      } else {
        activity.onBackPressed();
      }
    }
  }

  private static void loadImageList(
      AIWebViewPagePrintViewModel viewModel, BaseActivity activity,
      boolean isEnterOtherApp,
      Consumer callback) {
    viewModel.loadImageBitmaps(
        activity,
        bitmapList -> notifyListLoaded(activity, isEnterOtherApp, callback, bitmapList));
  }

  private static void retryAfterPermission(BaseActivity activity, String url, CompositeDisposable subscriptions, boolean granted, boolean showTips) {
    // A grant retries the save. A denial only hides loading, without a tip.
    if (granted) {
      saveToFile(activity, url, subscriptions);
    } else {
      activity.dismissLoading();
    }
  }

  public static void openEditor(boolean isEnterOtherApp, File file) {
    if (file != null) {
      final PaperType paperType = PaperManager.currentType;
      // Non-sheet paper, or the SMALL_ROLL type, opens /Note/Home with a single imagePath. For
      // example, a sheet type other than SMALL_ROLL skips this branch and opens
      // /Image/WideFreeEdit with a one-element path list.
      if (!PaperManager.isSheetType() || paperType == PaperType.SMALL_ROLL) {
        AppRouter.getInstance().build("/Note/Home")
            .withString("imagePath", file.getAbsolutePath())
            .withBoolean("is_outside_link_entry", isEnterOtherApp)
            .withBoolean("args_material_vip", false)
            .withString("material_id", null)
            .navigation();
      } else {
        ArrayList<String> filePathList = new ArrayList<>();
        filePathList.add(file.getAbsolutePath());
        AppRouter.getInstance().build("/Image/WideFreeEdit")
            .withStringArrayList("args_pathList", filePathList)
            .withBoolean("args_material_vip", false)
            .withBoolean("is_material_entry", true)
            .withBoolean("is_outside_link_entry", isEnterOtherApp)
            .withString("material_id", null)
            .navigation();
      }
    } else {
      // A null file shows the file-load failure tip, and after an external entry it also finishes
      // every activity.
      TipViews.showTipRes(AppResources.ErrorMessages.fileLoadFailed);
      if (isEnterOtherApp) {
        ActivityStack.getInstance().finishAll();
      }
    }
  }
}
