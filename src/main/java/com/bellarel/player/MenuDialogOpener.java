/*
 * Builds and shows a bottom-sheet menu each time its view is clicked. It inflates the sheet
 * layout, gives the top strip a rounded vertical gradient and gives six menu rows a dark rounded
 * background each. Each row gets its own click listener, built with this opener so the listener
 * can reach the host activity through the opener's activity field. A fresh dialog and fresh
 * listeners are created on every click, so no menu state carries over between openings.
 */
package com.bellarel.player;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.StringResources;

class MenuDialogOpener implements View.OnClickListener {
    final MainActivity activity;
    MenuDialogOpener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflating with a null parent is fine here because the dialog takes the view as its
        // content on the next line.
        View layout = activity.getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        dialog.setContentView(layout);
        // The sheet's own container is made transparent so the rounded gradient and row
        // backgrounds are not drawn over a square default sheet background.
        View parent = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        parent.setBackgroundResource(android.R.color.transparent);
        LinearLayout topLayout = layout.findViewById(R.id.layTop);
        LinearLayout mainLayout = layout.findViewById(R.id.layMain);
        LinearLayout menuItem9Layout = layout.findViewById(R.id.layMenuItem9);
        LinearLayout dialogLayout = layout.findViewById(R.id.layDialog);
        LinearLayout lay2 = layout.findViewById(R.id.lay2);
        int firstColor = Color.parseColor(StringResources.decode(""));
        int colorTwo = Color.parseColor(StringResources.decode(""));
        int[] colors = {firstColor, colorTwo};
        GradientDrawable gradDraw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. So
        // 360 on the first four values rounds only the two top corners, and the bottom edge stays
        // square.
        gradDraw.setCornerRadii(new float[]{360, 360, 360, 360, 0, 0, 0, 0});
        int radius = 0;
        int strokeColor = Color.parseColor(StringResources.decode(""));
        // A stroke width of 0 means no visible border, whatever color was decoded for it.
        gradDraw.setStroke(radius, strokeColor);
        lay2.setElevation(0);
        lay2.setBackground(gradDraw);
        LinearLayout menuItem1Layout = layout.findViewById(R.id.layMenuItem1);
        // Every row uses a 15-pixel corner radius, no stroke and opaque fill 0xFF212121. Only the
        // listener differs between rows: share, item action, store, privacy, link and exit.
        menuItem1Layout.setBackground(new RoundedLayoutDrawable1(MenuDialogOpener.this).applyStyle(15, 0, 0, 0xFF212121));
        menuItem1Layout.setOnClickListener(new ShareClickListener(MenuDialogOpener.this));
        LinearLayout menuItem2Layout = layout.findViewById(R.id.layMenuItem2);
        menuItem2Layout.setBackground(new RoundedLayoutDrawable3(MenuDialogOpener.this).applyStyle(15, 0, 0, 0xFF212121));
        menuItem2Layout.setOnClickListener(new ItemActionClickListener(MenuDialogOpener.this));
        LinearLayout menuItem3Layout = layout.findViewById(R.id.layMenuItem3);
        menuItem3Layout.setBackground(new RoundedLayoutDrawable4(MenuDialogOpener.this).applyStyle(15, 0, 0, 0xFF212121));
        menuItem3Layout.setOnClickListener(new StoreOpenClickListener(MenuDialogOpener.this));
        LinearLayout menuItem4Layout = layout.findViewById(R.id.layMenuItem4);
        menuItem4Layout.setBackground(new RoundedLayoutDrawable5(MenuDialogOpener.this).applyStyle(15, 0, 0, 0xFF212121));
        menuItem4Layout.setOnClickListener(new PrivacyClickListener(MenuDialogOpener.this));
        LinearLayout menuItem5Layout = layout.findViewById(R.id.layMenuItem5);
        menuItem5Layout.setBackground(new RoundedLayoutDrawable6(MenuDialogOpener.this).applyStyle(15, 0, 0, 0xFF212121));
        menuItem5Layout.setOnClickListener(new LinkOpenClickListener(MenuDialogOpener.this));
        LinearLayout menuItem6Layout = layout.findViewById(R.id.layMenuItem6);
        menuItem6Layout.setBackground(new RoundedLayoutDrawable2(MenuDialogOpener.this).applyStyle(15, 0, 0, 0xFF212121));
        menuItem6Layout.setOnClickListener(new ExitAppClickListener(MenuDialogOpener.this));
        // Cancelable lets the user dismiss the sheet with back or an outside tap without choosing
        // any row.
        dialog.setCancelable(true);
        dialog.show();
    }
}
