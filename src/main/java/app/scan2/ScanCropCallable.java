package app.scan2;

import com.landarix.scan.vm.ScanCropViewModel;

import com.landarix.yxslib.util.ImageUtils2;

import java.util.concurrent.Callable;

/**
 * Decodes the image at the view model's imagePath with ImageUtils2's max-texture-size decoding.
 * The path is read when call runs, not when the callable is built.
 */
public final class ScanCropCallable implements Callable {

  public final ScanCropViewModel viewModel;

  public ScanCropCallable(ScanCropViewModel scanCropViewModel) {
    this.viewModel = scanCropViewModel;
  }

  @Override
  public final Object call() {
    return ImageUtils2.decodeWithMaxTextureSize(this.viewModel.imagePath);
  }
}
