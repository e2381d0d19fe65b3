/*
 * Holds the views of one chat screen layout, each looked up once by resource id in the constructor
 * and styled there with FontManager typefaces and colour filters built through J_2 from theme
 * attributes. Callers reach the views through the public fields or the matching getters, which
 * hand back the same instances, so any later restyling by a caller lands on top of this setup.
 * bindMessage is the only method that writes content: it formats a line around a message value,
 * swaps in the rendered spannable and bolds it. Most lookups are used straight away without null
 * checks, so the view passed in must contain those ids or construction throws.
 */
package chatview;

import shape.ShapeUtils;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.J_2;
import com.zoho.livechat.android.utils.MobilistenUtil;

import render.MessageRenderer;

import font.FontManager;

public class ChatViewHolder {
        public ConstraintLayout rootLayout;
        public TextView headerText;
        public ConstraintLayout inputLayout;


        public TextView  statusText;
        public TextView infoText;
        public TextView actionText;
        public ConstraintLayout footerLayout;
        public ImageView avatarImage;
        public LinearLayout headerLayout;
        public LinearLayout topLayout;
        public TextView titleText;
        public View shadowView;
        public RecyclerView messageList;
        public RelativeLayout bannerLayout;
        public ImageView bannerImage;
        public ProgressBar loadingProgress;
        public TextView retryText;
        public RelativeLayout emptyLayout;
        public LinearLayout quickReplyLayout;
        public TextView agentNameText;
        public LinearLayout agentLayout;
        public TextView timeText;
        public LinearLayout statusLayout;
        public ProgressBar sendProgress;
        public MobilistenTextView primaryLabel;
        public MobilistenTextView secondaryLabel;
        public ImageView sideIcon;
        public ImageView arrowIcon;
        public ImageView menuIcon;
        public TextView messageText;
        public LinearLayout rightLayout;
        public LinearLayout leftLayout;
        public ConstraintLayout bottomLayout;
        public FloatingActionButton fab;
        public FrameLayout overlayLayout;
        public ImageView closeIcon;
        public RelativeLayout attachmentLayout;
        public View dividerView;
        public TextView nameText;
        public TextView subtitleText;
        public ImageView attachmentIcon;
        public RelativeLayout actionLayout;
        public ConstraintLayout cardLayout;
        public LinearLayout actionsLayout;
        public EditText inputField;
        public RelativeLayout dateLayout;
        public TextView badgeText;
        /**
         * A ConstraintLayout Group sets visibility on all the views it references at once, so
         * callers toggle them together through this one object.
         */
        public Group hiddenGroup;

    /**
     * Each styled view reads its theme attribute through its own context, so theme overlays set on
     * a sub-layout apply to that view.
     */
    public ChatViewHolder(View view) {
        rootLayout = view.findViewById(R.id.g1);
        headerLayout = view.findViewById(R.id.E8);
        topLayout = view.findViewById(R.id.hh);
        titleText = view.findViewById(R.id.ih);
        // The title gets FontManager's title typeface, while body texts use primaryTypeface and
        // the time, header and badge texts use secondaryTypeface.
        titleText.setTypeface(FontManager.getTitleTypeface());
        inputField = view.findViewById(R.id.Ne);
        inputField.setTypeface(FontManager.primaryTypeface);

               actionLayout = view.findViewById(R.id.j7);
        avatarImage = view.findViewById(R.id.i7);
        messageList = view.findViewById(R.id.ob);
        // A null item animator switches off RecyclerView's default add, move and change
        // animations, so list updates show at once without crossfades.
        messageList.setItemAnimator(null);

        bannerLayout = view.findViewById(R.id.hg);
        bannerImage = view.findViewById(R.id.gg);
        loadingProgress = view.findViewById(R.id.Fe);
        // SRC_ATOP paints the filter colour only where the spinner drawable has pixels, so its
        // shape stays and its own colour is replaced.
        loadingProgress.getIndeterminateDrawable().setColorFilter(J_2.a(loadingProgress.getContext()), PorterDuff.Mode.SRC_ATOP);
        retryText = view.findViewById(R.id.cf);
        retryText.setTypeface(FontManager.primaryTypeface);
        emptyLayout = view.findViewById(R.id.dh);
        quickReplyLayout = view.findViewById(R.id.zh);
        agentNameText = view.findViewById(R.id.yh);
        agentNameText.setTypeface(FontManager.primaryTypeface);
        agentLayout = view.findViewById(R.id.Ah);
        timeText = view.findViewById(R.id.Ch);
        timeText.setTypeface(FontManager.secondaryTypeface);
        statusLayout = view.findViewById(R.id.af);
        sendProgress = view.findViewById(R.id.bf);
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, so the send spinner is white whatever the
        // theme.
        sendProgress.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        overlayLayout = view.findViewById(R.id.n8);
        // With GONE the overlay takes no layout space until a caller shows it through
        // getOverlayLayout.
        overlayLayout.setVisibility(View.GONE);
        dividerView = view.findViewById(R.id.Mf);
        dividerView.getBackground().setColorFilter(J_2.e(dividerView.getContext(), R.attr.Cm), PorterDuff.Mode.SRC_ATOP);
        subtitleText = view.findViewById(R.id.Nf);
        subtitleText.setTypeface(FontManager.primaryTypeface);
        subtitleText.setTextColor(J_2.e(subtitleText.getContext(), R.attr.Dm));
        nameText = view.findViewById(R.id.Kf);
        nameText.setTextColor(J_2.e(nameText.getContext(), R.attr.Gm));
        nameText.setTypeface(FontManager.primaryTypeface);
        attachmentIcon = view.findViewById(R.id.Jf);
        attachmentIcon.setColorFilter(J_2.e(attachmentIcon.getContext(), R.attr.Fm), PorterDuff.Mode.SRC_ATOP);
        attachmentLayout = view.findViewById(R.id.If);
        attachmentLayout.getBackground().setColorFilter(J_2.e(attachmentLayout.getContext(), R.attr.Em), PorterDuff.Mode.SRC_ATOP);
        closeIcon = view.findViewById(R.id.Hf);
        actionsLayout = view.findViewById(R.id.og);
        dateLayout = view.findViewById(R.id.Gf);
        // Unlike the SRC_ATOP tints, MULTIPLY darkens the existing background by the filter colour
        // instead of replacing it, which keeps the drawable's own shading.
        dateLayout.getBackground().setColorFilter(J_2.g(J_2.e(dateLayout.getContext(), R.attr.U3), 64), PorterDuff.Mode.MULTIPLY);
        badgeText = view.findViewById(R.id.Pf);
        hiddenGroup = view.findViewById(R.id.Qf);
        // The badge's layout background is replaced by the drawable J_2.d builds from the
        // attribute colour and a 4dp value. The hiddenGroup lookup just above has no bearing on
        // this styling.
        badgeText.setBackground(J_2.d(0, J_2.e(badgeText.getContext(), R.attr.Hm), FontManager.dpToPx(4f), 0, 0));
        badgeText.setTypeface(FontManager.secondaryTypeface);
        leftLayout = view.findViewById(R.id.o7);
        rightLayout = view.findViewById(R.id.n7);


        footerLayout = view.findViewById(R.id.of);
        headerText = view.findViewById(R.id.uf);
        headerText.setTextColor(J_2.e(headerText.getContext(), R.attr.ym));
        headerText.setTypeface(FontManager.secondaryTypeface);
        infoText = view.findViewById(R.id.tf);
        // When ConversationsHelper.J() returns true the info text is hidden and gets neither
        // colour nor font, so a caller that shows it later sees the layout's default styling.
        if(ConversationsHelper.J()){
            infoText.setVisibility(View.GONE);
        }else {
            infoText.setTextColor(J_2.e(infoText.getContext(), R.attr.xm));
            infoText.setTypeface(FontManager.primaryTypeface);
        }
        inputLayout = view.findViewById(R.id.rf);
        inputLayout.getBackground().setColorFilter(J_2.e(inputLayout.getContext(), R.attr.um), PorterDuff.Mode.SRC_ATOP);
        statusText = view.findViewById(R.id.pf);
        statusText.setTextColor(J_2.e(statusText.getContext(), R.attr.wm));
        // The two-argument setTypeface applies bold on top of the primary font, and TextView fakes
        // bold when the font has no bold style.
        statusText.setTypeface(FontManager.primaryTypeface, Typeface.BOLD);
        actionText = view.findViewById(R.id.sf);
        actionText.setTextColor(J_2.e(actionText.getContext(), R.attr.vm));
        actionText.setTypeface(FontManager.primaryTypeface);


        shadowView  = view.findViewById(R.id.F8);
        bottomLayout = view.findViewById(R.id.pb);

        cardLayout = view.findViewById(R.id.B3);

        // The radii array holds four 12dp values followed by four zeros, so only the corners given
        // by the first half are rounded. The fill comes from the attribute vn.
        ShapeUtils.applyRoundedBackground(cardLayout, new float[]{FontManager.dpToPx(12), FontManager.dpToPx(12), FontManager.dpToPx(12), FontManager.dpToPx(12), 0, 0,0,0}, null, J_2.e(cardLayout.getContext(), R.attr.vn));

        messageText = view.findViewById(R.id.qb);
        primaryLabel = view.findViewById(R.id.t2);
        secondaryLabel = view.findViewById(R.id.s2);
        sideIcon = view.findViewById(R.id.p2);
        arrowIcon = view.findViewById(R.id.r2);
        ShapeUtils.applyCornerRadius(arrowIcon, null, FontManager.dpToPx(8));
        menuIcon = view.findViewById(R.id.q2);
        fab = view.findViewById(R.id.C2);
        // The header image is adjusted here but kept in no field. It is shifted 24dp right when
        // MobilistenUtil.o() is true and 24dp left otherwise, which at density 2 is +48px or
        // -48px. Translation moves only the drawing, not the image's layout space.
        AppCompatImageView headerImage = view.findViewById(R.id.m3);
        float headerOffset = FontManager.dpToPx(24);
        headerImage.setTranslationX(MobilistenUtil.o() ? headerOffset : -headerOffset);
    }

    /**
     * These getters return the references set in the constructor. The fields are public and
     * writable, so a reassigned field is what the matching getter then returns.
     */
    public FrameLayout getOverlayLayout() {
        return overlayLayout;
    }

    public ImageView getCloseIcon() {
        return closeIcon;
    }

    public RelativeLayout getAttachmentLayout() {
        return attachmentLayout;
    }

    public LinearLayout getActionsLayout() {
        return actionsLayout;
    }

    public TextView getNameText() {
        return nameText;
    }

    public View getDividerView() {
        return dividerView;
    }

    public TextView getSubtitleText() {
        return subtitleText;
    }

    public TextView getBadgeText() {
        return badgeText;
    }

    public Group getHiddenGroup() {
        return hiddenGroup;
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    public ImageView getBannerImage() {
        return bannerImage;
    }

    public RelativeLayout getBannerLayout() {
        return bannerLayout;
    }

    public View getShadowView() {
        return shadowView;
    }

    public MobilistenTextView getSecondaryLabel() {
        return secondaryLabel;
    }

    public MobilistenTextView getPrimaryLabel() {
        return primaryLabel;
    }

    public LinearLayout getTopLayout() {
        return topLayout;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public LinearLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Formats string resource y5 with msg.g(), then replaces the trailing characters that match
     * msg.g() with MessageRenderer's spannable and bolds them. This lines up only when the format
     * ends with msg.g(). For example, a format "From %s" with g() "Ann" gives "From Ann", 8
     * characters; start is 8 - 3 = 5, and characters 5 to 8 are replaced by the rendered text and
     * made bold.
     */
    public void bindMessage(Message.b_2 msg) {
         String info = String.format(messageText.getContext().getString(R.string.y5), msg.g());
         SpannableStringBuilder builder = new SpannableStringBuilder();
        Spannable s = MessageRenderer.getInstance().toSpannable(msg);
        builder.append(info);
        int start = builder.length() - msg.g().toString().length();
        builder.replace(start,builder.length(),s);
        // The bold range length is taken from msg.g(), not from s, so it covers the rendered text
        // exactly when both have the same length. EXCLUSIVE_EXCLUSIVE keeps text inserted later at
        // either edge from becoming bold.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + msg.g().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(builder);
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public RelativeLayout getActionLayout() {
        return actionLayout;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public LinearLayout getAgentLayout() {
        return agentLayout;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public LinearLayout getQuickReplyLayout() {
        return quickReplyLayout;
    }

    public TextView getAgentNameText() {
        return agentNameText;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public RecyclerView getMessageList() {
        return messageList;
    }

    public ConstraintLayout getBottomLayout() {
        return bottomLayout;
    }

    public ImageView getArrowIcon() {
        return arrowIcon;
    }

    public ImageView getSideIcon() {
        return sideIcon;
    }

    public ImageView getMenuIcon() {
        return menuIcon;
    }

    public ConstraintLayout getCardLayout() {
        return cardLayout;
    }

    public RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    public ProgressBar getLoadingProgress() {
        return loadingProgress;
    }

    public EditText getInputField() {
        return inputField;
    }

    public TextView getRetryText() {
        return retryText;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public ConstraintLayout getFooterLayout() {
        return footerLayout;
    }

    public ConstraintLayout getInputLayout() {
        return inputLayout;
    }

    public TextView getStatusText() {
        return statusText;
    }

    public TextView getInfoText() {
        return infoText;
    }

    public TextView getHeaderText() {
        return headerText;
    }

    public RelativeLayout getDateLayout() {
        return dateLayout;
    }
}
