/*
 * Wraps a BooleanApiClient and exposes its fetchFlag Single as the matting state. The second
 * constructor lets the caller supply the client.
 */
package cutout2;

import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.Single;

import material.result.BooleanApiClient;

/**
 * AI 抠图控制器
 */
public class AiMattingController {

    @NotNull
    public final BooleanApiClient matting;

    public AiMattingController() {
        this.matting = new BooleanApiClient();
    }

    public AiMattingController(@NotNull BooleanApiClient matting) {
        this.matting = matting;
    }

    public Single<Boolean> getMattingState() {
        return matting.fetchFlag();
    }
}
