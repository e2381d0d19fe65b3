/*
 * Translates business type codes into the CreditsFucType used for credit lookups and returns null
 * for any code it does not handle, so callers must check for null.
 */
package app.credits;

import com.landarix.image.ai.miti.enums.MutilBzType;
import com.landarix.imgpanel.enums.CreditsFucType;

public class CreditsTypeMapper {

    public static CreditsFucType getCreditsTypeByBizType(int bizType) {
        return switch (bizType) {
            case 1 -> CreditsFucType.AI_FILTER;
            case 2 -> CreditsFucType.IMAGE_TATTOO;
            case 4 -> CreditsFucType.CREATIVE_STICKER;
            case 5 -> CreditsFucType.VOICE_TO_IMAGE;
            case 12400 -> CreditsFucType.TATTOO_EXTRACTION;
            case 12401 -> CreditsFucType.AI_BLENDING;
            // Two codes share one credits type, so the credits lookup cannot tell them apart.
            case 12402, 12403 -> CreditsFucType.TATTOO_COMPOSITION;
            default -> null;
        };
    }

    public static CreditsFucType getCreditsTypeByMutilBizType(int bizType) {
        MutilBzType mutilType = MutilBzType.getByCode(bizType);
        // Codes unknown to MutilBzType stop here as null; known types outside the four listed
        // below also give null.
        if (mutilType == null) {
            return null;
        }
        return switch (mutilType) {
            case A4, SMALL_SIZE -> CreditsFucType.AI_BLENDING;
            case TYPE_011, TYPE_021 -> CreditsFucType.TATTOO_COMPOSITION;
            default -> null;
        };
    }
}
