/*
 * Defines three business card layouts in code and passes a card's filled-in content to and from
 * TemplatePrefs. Each create method builds a new BusinessCard numbered 1 to 3, with the values 360
 * and 200 and that number's two TemplateConstants resources. It then sets the portrait, the QR
 * code and seven text slots from hard-coded floats, with a fifth text value of 21 for the name and
 * 12 elsewhere. The class holds no state, so its methods can be called in any order.
 */
package template.mart;

import android.view.Gravity;

import app.template.config.TemplatePrefs;
import app.template.config.TemplateResources.TemplateConstants;

import com.landarix.template.model.entity.BusinessCard;
import com.landarix.template.model.entity.BusinessCardContent;
import com.landarix.template.model.entity.BusinessCardElement;
import com.landarix.template.model.entity.BusinessCardText;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

/**
 * Business card template definitions
 */
public class BusinessCardTemplates {

    public BusinessCardTemplates() {
    }

    public BusinessCardTemplates(int i) {
    }

    /**
     * Create template one
     */
    @SuppressLint("RtlHardcoded")
    public final BusinessCard createTemplateOne() {
        // In this layout the name's first value plus its third is 92.31 + 251.28 = 343.59, leaving
        // 360 − 343.59 = 16.41, the portrait's first value. Name and title stack exactly, since
        // 12.31 + 30.77 = 43.08. RIGHT is used instead of END, so alignment stays on the right
        // under right-to-left locales, and the annotation silences the lint warning about that.
        BusinessCard card = new BusinessCard(1, 360.0f, 200.0f,
                TemplateConstants.business_card_1, TemplateConstants.business_card_1_preview);

        // Portrait element
        card.portrait = new BusinessCardElement(16.41f, 12.31f, 55.38f, 55.38f);
        // QR code element
        card.qrCode = new BusinessCardElement(16.41f, 74.87f, 55.38f, 55.38f);

        // Name text
        card.name = new BusinessCardText(92.31f, 12.31f, 251.28f, 30.77f, 21f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Title text
        card.position = new BusinessCardText(92.31f, 43.08f, 251.28f, 17.44f, 12f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // WebSite text
        card.url = new BusinessCardText(17.44f, 139.49f, 327.18f, 17.44f, 12f, Gravity.CENTER_VERTICAL);

        // Company text
        card.company = new BusinessCardText(17.44f, 156.92f, 327.18f, 33.85f, 12f, Gravity.CENTER_VERTICAL);

        // Phone text
        card.phone = new BusinessCardText(92.31f, 66.67f, 235.9f, 17.44f, 12f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Email text
        card.email = new BusinessCardText(92.31f, 86.15f, 235.9f, 17.44f, 12f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Address text
        card.address = new BusinessCardText(92.31f, 105.64f, 235.9f, 33.85f, 12f, Gravity.TOP | Gravity.RIGHT);

        return card;
    }

    /**
     * Create template two
     */
    @SuppressLint("RtlHardcoded")
    public final BusinessCard createTemplateTwo() {
        // Here the portrait moves right: 284.1 + 55.38 = 339.48, about the 96.41 + 243.08 = 339.49
        // reached by the right-aligned name, title, website and company. Phone, email and address
        // sit at 32.97 with no horizontal gravity flag.
        BusinessCard card = new BusinessCard(2, 360.0f, 200.0f,
                TemplateConstants.business_card_2, TemplateConstants.business_card_2_preview);
        // Portrait element
        card.portrait = new BusinessCardElement(284.1f, 14.36f, 55.38f, 55.38f);
        // QR code element
        card.qrCode = new BusinessCardElement(16.41f, 131.28f, 55.38f, 55.38f);

        // Name text
        card.name = new BusinessCardText(96.41f, 91.38f, 243.08f, 30.77f, 21f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Title text
        card.position = new BusinessCardText(96.41f, 122.05f, 243.08f, 17.44f, 12f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // WebSite text
        card.url = new BusinessCardText(96.41f, 143.59f, 243.08f, 17.44f, 12f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Company text
        card.company = new BusinessCardText(96.41f, 161.03f, 243.08f, 33.85f, 12f, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Phone text
        card.phone = new BusinessCardText(32.97f, 14.36f, 224.62f, 17.44f, 12f, Gravity.CENTER_VERTICAL);

        // Email text
        card.email = new BusinessCardText(32.97f, 35.9f, 224.62f, 17.44f, 12f, Gravity.CENTER_VERTICAL);

        // Address text
        card.address = new BusinessCardText(32.97f, 57.44f, 224.62f, 33.85f, 12f, Gravity.TOP);

        return card;
    }

    /**
     * Create template three
     */
    @SuppressLint("RtlHardcoded")
    public final BusinessCard createTemplateThree() {
        // Portrait and QR code share the first value 286.15, and each text's first plus third
        // value stays below it, e.g. 42.05 + 227.69 = 269.74. No text here uses a horizontal
        // gravity flag.
        BusinessCard card = new BusinessCard(3, 360.0f, 200.0f,
                TemplateConstants.business_card_3, TemplateConstants.business_card_3_preview);
        // Portrait element
        card.portrait = new BusinessCardElement(286.15f, 19.49f, 55.38f, 55.38f);
        // QR code element
        card.qrCode = new BusinessCardElement(286.15f, 125.13f, 55.38f, 55.38f);

        // Name text
        card.name = new BusinessCardText(42.05f, 12.31f, 227.69f, 30.77f, 21f, Gravity.CENTER_VERTICAL);

        // Title text
        card.position = new BusinessCardText(42.05f, 43.08f, 227.69f, 17.44f, 12f, Gravity.CENTER_VERTICAL);

        // WebSite text
        card.url = new BusinessCardText(42.05f, 64.62f, 227.69f, 17.44f, 12f, Gravity.CENTER_VERTICAL);

        // Company text
        card.company = new BusinessCardText(42.05f, 82.05f, 227.69f, 33.85f, 12f, Gravity.CENTER_VERTICAL);

        // Phone text
        card.phone = new BusinessCardText(58.64f, 121.03f, 210.59f, 17.44f, 12f, Gravity.CENTER_VERTICAL);

        // Email text
        card.email = new BusinessCardText(58.64f, 140.51f, 210.59f, 17.44f, 12f, Gravity.CENTER_VERTICAL);

        // Address text
        card.address = new BusinessCardText(58.64f, 160f, 210.59f, 33.85f, 12f, Gravity.TOP);

        return card;
    }

    /**
     * Get all template list
     */
    public List<BusinessCard> getAllTemplates() {
        // Builds fresh cards on each call, in the order of their numbers 1, 2, 3, so editing a
        // returned card never changes a later list.
        List<BusinessCard> templates = new ArrayList<>();
        templates.add(createTemplateOne());
        templates.add(createTemplateTwo());
        templates.add(createTemplateThree());
        return templates;
    }

    /**
     * Get business card content
     */
    public BusinessCardContent getCardContent(int template) {
        // The template number is passed unchanged to TemplatePrefs, which decides what an unsaved
        // number returns.
        return TemplatePrefs.getBusinessCard(template);
    }

    /**
     * Save business card content
     */
    public void saveCardContent(int template, BusinessCardContent content) {
        // Storage, and any overwrite of content saved earlier, is left to TemplatePrefs.
        TemplatePrefs.saveBusinessCard(template, content);
    }
}
