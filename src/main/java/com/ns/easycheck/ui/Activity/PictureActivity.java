package com.ns.easycheck.ui.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ns.easycheck.R;
import com.ns.easycheck.base.BaseActivity;
import com.ns.easycheck.utils.StatusBarUtil;

/**
 * Shows the local image whose file path arrives in the "url" extra. A tap on the image or on the
 * back arrow closes the screen.
 */
public class PictureActivity extends BaseActivity {

    private ImageView ivBack;
    private ImageView ivPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        ivBack = findViewById(R.id.ivBack);
        ivPicture = findViewById(R.id.ivPicture);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        ivBack.setOnClickListener(close);
        ivPicture.setOnClickListener(close);

        Glide.with(this).load(getIntent().getStringExtra("url")).into(ivPicture);
    }
}
