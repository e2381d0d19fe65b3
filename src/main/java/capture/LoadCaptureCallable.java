/*
 * Calls CaptureRepository.buildCaptureList so that observeCapture can run the scan lazily.
 */
package capture;

import java.util.concurrent.Callable;

public final class LoadCaptureCallable implements Callable
{
	@Override
	public final Object call() throws Exception
	{
       return CaptureRepository.buildCaptureList();
	}
}
