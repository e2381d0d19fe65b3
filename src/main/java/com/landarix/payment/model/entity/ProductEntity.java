/*
 * Holds one product record as plain mutable fields, each with its own getter and setter, plus a
 * numeric view of the id and a one-line text dump. Nothing is checked, copied or derived when a
 * value is set: every field starts null and each getter hands back what was last stored. Prices
 * are boxed Double and counts are boxed Integer, so any caller that unboxes them must handle null
 * first. getIdAsLong and toString read the fields at call time, so they reflect the latest setter
 * calls.
 */
package com.landarix.payment.model.entity;

import androidx.annotation.NonNull;

public class ProductEntity
{
    /**
     * Boxed, so null stands for no value; unboxing it into a double without a check throws
     * NullPointerException.
     */
    private Double appleOriginalPrice;
    /**
     * Declared as Object, so it holds whatever value is assigned; toString prints it through its
     * own toString, or as the word null.
     */
    private Object appleProductId;
    private Double applePromotionPrice;
    private String buttonMainTitle;
    private String buttonSubtitle;
    private String currency;
    private String description;
    private String googleProductId;
    /**
     * Kept as a String even though getIdAsLong reads it as a number, so non-numeric ids are stored
     * as they are.
     */
    private String id;
    private Double originalPrice;
    private String platform;
    private String productName;
    /**
     * Held as raw text; nothing in this class parses it, so any format passes through, and start
     * and end times are never compared.
     */
    private String promotionEndTime;
    private Double promotionPrice;
    private String promotionStartTime;
    private String promotionTag;
    /**
     * Boxed, so null is possible; a caller doing arithmetic on it must check for null first.
     */
    private Integer quantity;
    private Integer savingScaleDisplay;
    /**
     * Typed Object, like appleProductId and stripeProductId, so no type or ordering is enforced
     * here.
     */
    private Object sort;
    private Object stripeProductId;
    /**
     * Boxed Integer that this class gives no meaning to; any number or null is accepted.
     */
    private Integer subscription;
    private String subscriptionBrand;
    private String subscriptionBrandCopy;
    private Integer subscriptionPriceDisplay;
    private Integer type;
    private String typeTranslation;

    public Double getAppleOriginalPrice()
    {
        return appleOriginalPrice;
    }

    /**
     * Returns the Object as stored; callers must cast it or test its runtime type themselves.
     */
    public Object getAppleProductId()
    {
        return appleProductId;
    }

    public Double getApplePromotionPrice()
    {
        return applePromotionPrice;
    }

    public String getButtonMainTitle()
    {
        return buttonMainTitle;
    }

    public String getButtonSubtitle()
    {
        return buttonSubtitle;
    }

    public String getCurrency()
    {
        return currency;
    }

    public String getDescription()
    {
        return description;
    }

    public String getGoogleProductId()
    {
        return googleProductId;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Parses id as a signed base-10 long on every call, so it follows later setId calls; "42"
     * gives 42 and "-7" gives -7.
     */
    public long getIdAsLong() {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            // Reached for text like "12a", a blank or null id, or a value beyond the long range
            // such as "9223372036854775808"; the caller gets -1 instead of an exception.
            return -1;
        }
    }

    public Double getOriginalPrice()
    {
        return originalPrice;
    }

    public String getPlatform()
    {
        return platform;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getPromotionEndTime()
    {
        return promotionEndTime;
    }

    public Double getPromotionPrice()
    {
        return promotionPrice;
    }

    public String getPromotionStartTime()
    {
        return promotionStartTime;
    }

    public String getPromotionTag()
    {
        return promotionTag;
    }

    public Integer getQuantity()
    {
        return quantity;
    }

    public Integer getSavingScaleDisplay()
    {
        return savingScaleDisplay;
    }

    public Object getSort()
    {
        return sort;
    }

    public Object getStripeProductId()
    {
        return stripeProductId;
    }

    public Integer getSubscription()
    {
        return subscription;
    }

    public String getSubscriptionBrand()
    {
        return subscriptionBrand;
    }

    public String getSubscriptionBrandCopy()
    {
        return subscriptionBrandCopy;
    }

    public Integer getSubscriptionPriceDisplay()
    {
        return subscriptionPriceDisplay;
    }

    public Integer getType()
    {
        return type;
    }

    public String getTypeTranslation()
    {
        return typeTranslation;
    }

    /**
     * Setters store the value exactly as passed, with no null or range check, so validation is up
     * to the caller.
     */
    public void setAppleOriginalPrice(Double appleOriginalPrice)
    {
        this.appleOriginalPrice = appleOriginalPrice;
    }

    public void setAppleProductId(Object appleProductId)
    {
        this.appleProductId = appleProductId;
    }

    public void setApplePromotionPrice(Double applePromotionPrice)
    {
        this.applePromotionPrice = applePromotionPrice;
    }

    public void setButtonMainTitle(String buttonMainTitle)
    {
        this.buttonMainTitle = buttonMainTitle;
    }

    public void setButtonSubtitle(String buttonSubtitle)
    {
        this.buttonSubtitle = buttonSubtitle;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setGoogleProductId(String googleProductId)
    {
        this.googleProductId = googleProductId;
    }

    /**
     * Changes what getIdAsLong returns next, because that method parses the current id rather than
     * a cached number.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    public void setOriginalPrice(Double originalPrice)
    {
        this.originalPrice = originalPrice;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setPromotionEndTime(String promotionEndTime)
    {
        this.promotionEndTime = promotionEndTime;
    }

    public void setPromotionPrice(Double promotionPrice)
    {
        this.promotionPrice = promotionPrice;
    }

    public void setPromotionStartTime(String promotionStartTime)
    {
        this.promotionStartTime = promotionStartTime;
    }

    public void setPromotionTag(String promotionTag)
    {
        this.promotionTag = promotionTag;
    }

    public void setQuantity(Integer quantity)
    {
        this.quantity = quantity;
    }

    public void setSavingScaleDisplay(Integer savingScaleDisplay)
    {
        this.savingScaleDisplay = savingScaleDisplay;
    }

    public void setSort(Object sort)
    {
        this.sort = sort;
    }

    public void setStripeProductId(Object stripeProductId)
    {
        this.stripeProductId = stripeProductId;
    }

    public void setSubscription(Integer subscription)
    {
        this.subscription = subscription;
    }

    public void setSubscriptionBrand(String subscriptionBrand)
    {
        this.subscriptionBrand = subscriptionBrand;
    }

    public void setSubscriptionBrandCopy(String subscriptionBrandCopy)
    {
        this.subscriptionBrandCopy = subscriptionBrandCopy;
    }

    public void setSubscriptionPriceDisplay(Integer subscriptionPriceDisplay)
    {
        this.subscriptionPriceDisplay = subscriptionPriceDisplay;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public void setTypeTranslation(String typeTranslation)
    {
        this.typeTranslation = typeTranslation;
    }

    /**
     * Lists the fields in a fixed order that differs from their declaration order; String fields
     * are wrapped in single quotes, numbers and Object fields are not, and null values print as
     * the word null without throwing.
     */
    @Override
    @NonNull
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        // Each label after this one starts with the closing quote of the previous String field, so
        // id "7" and productName "Pen" render as ProductEntity{id='7', productName='Pen', ...
        stringBuilder.append("ProductEntity{id='");
        stringBuilder.append(this.id);
        stringBuilder.append("', productName='");
        stringBuilder.append(this.productName);
        stringBuilder.append("', description='");
        stringBuilder.append(this.description);
        // originalPrice is unquoted, so the next label starts with a bare comma instead of a
        // quote.
        stringBuilder.append("', originalPrice=");
        stringBuilder.append(this.originalPrice);
        stringBuilder.append(", googleProductId='");
        stringBuilder.append(this.googleProductId);
        stringBuilder.append("', sort=");
        stringBuilder.append(this.sort);
        stringBuilder.append(", appleOriginalPrice=");
        stringBuilder.append(this.appleOriginalPrice);
        stringBuilder.append(", appleProductId=");
        stringBuilder.append(this.appleProductId);
        stringBuilder.append(", stripeProductId=");
        stringBuilder.append(this.stripeProductId);
        stringBuilder.append(", quantity=");
        stringBuilder.append(this.quantity);
        stringBuilder.append(", promotionTag='");
        stringBuilder.append(this.promotionTag);
        stringBuilder.append("', promotionPrice=");
        stringBuilder.append(this.promotionPrice);
        stringBuilder.append(", applePromotionPrice=");
        stringBuilder.append(this.applePromotionPrice);
        stringBuilder.append(", promotionStartTime='");
        stringBuilder.append(this.promotionStartTime);
        stringBuilder.append("', promotionEndTime='");
        stringBuilder.append(this.promotionEndTime);
        stringBuilder.append("', subscription=");
        stringBuilder.append(this.subscription);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", platform='");
        stringBuilder.append(this.platform);
        stringBuilder.append("', subscriptionPriceDisplay=");
        stringBuilder.append(this.subscriptionPriceDisplay);
        stringBuilder.append(", savingScaleDisplay=");
        stringBuilder.append(this.savingScaleDisplay);
        stringBuilder.append(", buttonMainTitle='");
        stringBuilder.append(this.buttonMainTitle);
        stringBuilder.append("', buttonSubtitle='");
        stringBuilder.append(this.buttonSubtitle);
        stringBuilder.append("', subscriptionBrand='");
        stringBuilder.append(this.subscriptionBrand);
        stringBuilder.append("', subscriptionBrandCopy='");
        stringBuilder.append(this.subscriptionBrandCopy);
        stringBuilder.append("', currency='");
        stringBuilder.append(this.currency);
        stringBuilder.append("', typeTranslation='");
        stringBuilder.append(this.typeTranslation);
        // Closes the quote opened for typeTranslation, the last field, before the closing brace.
        stringBuilder.append("'}");
        return stringBuilder.toString();
    }
}
