/*
 * Lets the user manage a list of live sources. The constructor builds the layout, wires the
 * buttons and row clicks, draws a QR code from a lazily computed string, loads the stored sources
 * from Hawk and marks the one whose unique key matches the stored current source. show registers
 * the dialog with EventBus so handleRemotePush can append sources pushed as type-15 messages.
 * dismiss unregisters it and writes the adapter's list back to Hawk, so the list is saved as it
 * stands at dismissal. The adapter is created once through adapterLazy and shared by the list
 * view, the drag helper and the push handler.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.blankj.utilcode.util.SpanUtils;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.mygithub0.mdxgh.live.R;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class LiveSourceDialog extends BaseDialog {
    public EditText sourceUrlInput;
    public EditText sourceNameInput;
    public TvRecyclerView listView;
    public TextView submitButton;
    public TextView permissionButton;
    public ImageView qrCodeView;

    public final Activity ownerActivity;
    /**
     * Each lazy runs its factory only on the first getValue call, so getAdapter hands every caller
     * the same adapter instance.
     */
    public final Lazy adapterLazy;
    public final Lazy qrContent;

    public LiveSourceDialog(Activity activity) {
        super(activity);
        // Throws if activity is null, before any view is set up.
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode("", ""));

        ownerActivity = activity;
        qrContent = LazyKt.lazy(QrContentFactory.INSTANCE);
        adapterLazy = LazyKt.lazy(AdapterFactory.INSTANCE);

        setContentView(R.layout.live_source_dialog_select);
        View view = findViewById(R.id.content_view);
        // Content width is given in AutoSize millimetre units, 720 on TV and 760 elsewhere, and
        // converted to pixels for the current screen.
        if (AppUtils.isTv(getContext())) {
            view.getLayoutParams().width = AutoSizeUtils.mm2px(getContext(), 720f);
        } else {
            view.getLayoutParams().width = AutoSizeUtils.mm2px(getContext(), 760f);
        }

        listView = findViewById(R.id.list);
        submitButton = findViewById(R.id.inputSubmit);
        sourceNameInput = findViewById(R.id.input_sourceName);
        sourceUrlInput = findViewById(R.id.input_source_url);
        permissionButton = findViewById(R.id.permission_Submit);
        String[] permissions = PermissionConstants.PermissionGroup.PERMISSIONS;
        // The import button is hidden when hasPermissions reports the permission group as granted;
        // otherwise it is made visible and its click goes to ImportSourceClickListener.
        if (PermissionRequest.hasPermissions(getContext(), Arrays.copyOf(permissions, permissions.length))) {
            ActivityHelper.hide(permissionButton);
        } else {
            boolean shown = permissionButton != null && permissionButton.getVisibility() == View.VISIBLE;
            if (!shown && permissionButton != null) {
                permissionButton.setVisibility(View.VISIBLE);
            }
            if (permissionButton != null) {
                permissionButton.setOnClickListener(new ImportSourceClickListener(this));
            }
        }
        findViewById(R.id.jump_web).setOnClickListener(new OpenH5ClickListener(this));

        qrCodeView = findViewById(R.id.qrCode);

        if (listView != null) {
            listView.setAdapter(getAdapter());
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new SaveSourceClickListener(this));
        }

        // Clicks on the delete, name and copy child views registered in createBaseViewHolder are
        // routed to this listener.
        getAdapter().setOnItemChildClickListener(new LiveSourceItemClickListener(this));

        // QR code generation
        if (qrCodeView != null) {
            String content = (String) qrContent.getValue();
            Intrinsics.checkNotNullExpressionValue(content, StringDecoder.decode("", ""));
            // The QR bitmap is square, 200 mm on each side in pixels, and the same width and
            // height size both the matrix and the pixel array.
            int width = AutoSizeUtils.mm2px(getContext(), 200f);
            int height = AutoSizeUtils.mm2px(getContext(), 200f);
            QRCodeWriter encoder = new QRCodeWriter();
            Map<EncodeHintType, String> hints = new HashMap<>();
            // The hints fix the text encoding and set a zero quiet-zone margin, so the code fills
            // the whole bitmap.
            hints.put(EncodeHintType.CHARACTER_SET, StringDecoder.decode("", ""));
            hints.put(EncodeHintType.MARGIN, "0");

            Bitmap qrBitmap = null;
            try {
                BitMatrix bitMatrix = encoder.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                // Pixels are stored row-major, so module (col, row) lands at row * width + col;
                // with width 400, row 2 and col 3 the index is 803.
                int[] pixels = new int[width * height];
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        // set modules become 0 (black in RGB_565), the rest -1 (white)
                        if (bitMatrix.get(col, row)) {
                            pixels[row * width + col] = 0;
                        } else {
                            pixels[row * width + col] = -1;
                        }
                    }
                }
                qrBitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            qrCodeView.setImageBitmap(qrBitmap);
        }

        // Both reads fall back to fresh defaults when nothing is stored under the key: an empty
        // list and a blank LiveSourceBean.
        List<LiveSourceBean> sources = Hawk.get(StringDecoder.decode("", ""), new ArrayList());
        Intrinsics.checkNotNullExpressionValue(sources, StringDecoder.decode("", ""));
        LiveSourceBean currentSource = Hawk.get(StringDecoder.decode("", ""), new LiveSourceBean());
        // IntRef boxes the index so the posted ScrollToSelected runnable can read it later; -1
        // means no stored source matched.
        IntRef selectedIndex = new IntRef();
        selectedIndex.element = -1;

        for (LiveSourceBean source : sources) {
            // Every source's selected flag is rewritten from the key comparison, which clears
            // stale flags saved earlier.
            if (!Intrinsics.areEqual(source.getUniKey(), currentSource.getUniKey())) {
                source.setSelected(false);
            } else {
                source.setSelected(true);
                selectedIndex.element = sources.indexOf(source);
            }
        }

        getAdapter().setNewData(sources);

        if (selectedIndex.element != -1 && listView != null) {
            // The scroll is posted to the view's queue so it runs after the new data has been
            // handed to the adapter.
            listView.post(new ScrollToSelected(this, selectedIndex));
        }

        // The drag callback gets the adapter's own data list, the same list that dismiss persists.
        List<LiveSourceBean> dataSource = getAdapter().mData;
        Intrinsics.checkNotNullExpressionValue(dataSource, StringDecoder.decode("", ""));
        LiveSourceAdapter adapter = getAdapter();
        ItemDragCallback dragCallback = new ItemDragCallback(dataSource, adapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(listView);
    }

    /**
     * Returns the decoded value of a named query parameter when it has one, and the input
     * unchanged otherwise. A Base64 value is decoded with the URL-safe, no-wrap alphabet and read
     * as UTF-8; any other value is used as is. If the parameter is absent or comes out empty, the
     * original urlString is returned.
     */
    public final String resolveUrl(String urlString) {
        Uri parsedUri = Uri.parse(urlString);
        String extracted = parsedUri.getQueryParameter(StringDecoder.decode("", ""));
        String resolved;
        if (UrlUtils.get().isBase64Url(extracted)) {
            byte[] decoded = Base64.decode(extracted, Base64.URL_SAFE | Base64.NO_WRAP);
            Intrinsics.checkNotNullExpressionValue(decoded, StringDecoder.decode("", ""));
            resolved = new String(decoded, Charsets.UTF_8);
        } else {
            resolved = extracted;
        }
        if (!TextUtils.isEmpty(resolved)) {
            if (resolved == null) {
                resolved = "";
            }
            return resolved;
        }
        return urlString;
    }

    public final LiveSourceAdapter getAdapter() {
        return (LiveSourceAdapter) adapterLazy.getValue();
    }

    @Override
    public void dismiss() {
        // This undoes the register call in show, so pushes stop once the dialog is closing.
        EventBus.getDefault().unregister(this);
        // The adapter's current list, including any pushed additions, replaces the stored list.
        Hawk.put(StringDecoder.decode("", ""), getAdapter().mData);
        super.dismiss();
    }

    /**
     * EventBus delivers on the main thread, so the adapter and views are touched directly; events
     * arrive only between show and dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleRemotePush(EventMessage message) {
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode("", ""));

        // Only message type 15 is handled, and its obj must be a non-null LiveSourceBean or the
        // null check throws.
        if (message.type == 15) {
            Object payload = message.obj;
            Intrinsics.checkNotNull(payload, StringDecoder.decode("", ""));
            LiveSourceBean pushedSource = (LiveSourceBean) payload;
            String url = pushedSource.getSourceUrl();
            url = StringsKt.trim(url).toString();

            // The trimmed URL is accepted only if it contains one of three marker substrings,
            // matched case-sensitively; anything else shows a toast and is dropped.
            if (StringsKt.contains(url, StringDecoder.decode("", ""), false) ||
                    StringsKt.contains(url, StringDecoder.decode("", ""), false) ||
                    StringsKt.contains(url, StringDecoder.decode("", ""), false)) {

                // One of the markers sends the URL through UrlUtils.clanToAddress before the
                // prefix is added.
                if (StringsKt.contains(url, StringDecoder.decode("", ""), false)) {
                    url = UrlUtils.clanToAddress(url);
                    Intrinsics.checkNotNullExpressionValue(url, StringDecoder.decode("", ""));
                }

                // A fixed prefix is prepended and written back onto the pushed bean, so the
                // contains check below compares the bean with its new URL.
                pushedSource.setSourceUrl(StringDecoder.decode("", "") + url);
                String finalUrl = StringsKt.trim(pushedSource.getSourceUrl()).toString();
                String sourceName = StringsKt.trim(pushedSource.getSourceName()).toString();
                List<LiveSourceBean> existingSources = Hawk.get(StringDecoder.decode("", ""), new ArrayList());

                // Duplicates are judged by the stored list's contains, which relies on
                // LiveSourceBean.equals.
                if (!existingSources.contains(pushedSource)) {
                    LiveSourceBean newSource = new LiveSourceBean();
                    newSource.setSourceUrl(finalUrl);
                    newSource.setOfficial(false);

                    // A blank name becomes a fixed prefix plus the stored count, so with three
                    // stored sources the suffix is 3.
                    if (sourceName.length() == 0) {
                        sourceName = StringDecoder.decode("", "");
                        sourceName = sourceName + existingSources.size();
                    }

                    newSource.setSourceName(sourceName);
                    LiveSourceAdapter adapter = getAdapter();
                    adapter.mData.add(newSource);
                    adapter.notifyItemInserted(adapter.mData.size() + 0);

                    List<LiveSourceBean> currentData = adapter.mData;
                    int dataSize = currentData == null ? 0 : currentData.size();
                    // When the new row is the only one in the list, the whole list is refreshed as
                    // well.
                    if (dataSize == 1) {
                        adapter.notifyDataSetChanged();
                    }
                    if (listView != null) {
                        listView.scrollToPosition(0);
                    }
                    existingSources.add(newSource);
                    // Both input fields are cleared after a source is added.
                    if (sourceUrlInput != null) {
                        sourceUrlInput.setText("");
                    }
                    if (sourceNameInput != null) {
                        sourceNameInput.setText("");
                    }
                }
            } else {
                Toast.makeText(getContext(), StringDecoder.decode("", ""), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void show() {
        // Registering before super.show lets pushes arrive as soon as the dialog is up.
        EventBus.getDefault().register(this);
        super.show();
    }

    /**
     * Rows show a source's name or URL, a delete control that is visible only for deletable
     * sources, and a leading icon on the selected source.
     */
    public static final class LiveSourceAdapter extends BaseQuickAdapter {

        @Override
        public BaseViewHolder createBaseViewHolder(View view) {
            BaseViewHolder viewHolder = super.createBaseViewHolder(view);
            // Child clicks are registered on each holder so the dialog's item-child listener
            // receives delete, name and copy taps.
            viewHolder.addOnClickListener(R.id.tvDel);
            viewHolder.addOnClickListener(R.id.tvName);
            viewHolder.addOnClickListener(R.id.tvCopy);
            // The copy control's visibility depends on whether the device is a TV.
            viewHolder.setGone(R.id.tvCopy, !AppUtils.isTv(mContext));
            Intrinsics.checkNotNullExpressionValue(viewHolder, StringDecoder.decode("", ""));
            return viewHolder;
        }

        public LiveSourceAdapter() {
            // Rows use the history-item layout and start with no data; setNewData supplies the
            // list later.
            super(R.layout.item_dialog_api_history, null);
        }

        /**
         * Prefers the name and falls back to the URL when the name is null or empty; when both are
         * empty, tvName keeps the text it already had.
         */
        public final void bindSourceText(LiveSourceBean item, BaseViewHolder holder) {
            boolean nameEmpty = item.getSourceName() == null || item.getSourceName().length() == 0;

            if (nameEmpty) {
                boolean urlEmpty = item.getSourceUrl() == null || item.getSourceUrl().length() == 0;
                if (!urlEmpty) {
                    holder.setText(R.id.tvName, item.getSourceUrl());
                }
            } else {
                holder.setText(R.id.tvName, item.getSourceName());
            }
        }

        @Override
        public void convert(BaseViewHolder helper, Object data) {
            LiveSourceBean item = (LiveSourceBean) data;
            Intrinsics.checkNotNullParameter(helper, StringDecoder.decode("", ""));
            Intrinsics.checkNotNullParameter(item, StringDecoder.decode("", ""));

            bindSourceText(item, helper);
            boolean canDelete = item.getCanDelete();
            // INVISIBLE rather than GONE keeps the delete slot's space in the row layout.
            helper.getView(R.id.tvDel).setVisibility(canDelete ? View.VISIBLE : View.INVISIBLE);

            if (item.isSelected()) {
                // The name just set by bindSourceText is read back and rebuilt as a span.
                CharSequence currentName = ((TextView) helper.getView(R.id.tvName)).getText();
                TextView nameView = (TextView) helper.getView(R.id.tvName);
                SpanUtils spanUtils = SpanUtils.with(nameView);

                Context context = helper.getView(R.id.tvName).getContext();
                Drawable selectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_select_fill);
                // Throws if the select icon cannot be loaded.
                Intrinsics.checkNotNull(selectDrawable);
                // selection icon, then a space, then the current name
                spanUtils.appendImage(selectDrawable, SpanUtils.ALIGN_BOTTOM).append(" ").append(currentName);
                helper.setText(R.id.tvName, spanUtils.create());
            } else {
                bindSourceText(item, helper);
            }
        }
    }
}
