package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;
import android.util.Log;

import com.netease.nim.uikit.R;

public class AudioAction extends BaseAction {

    public AudioAction() {
        super(R.drawable.icon_audio, R.string.define_audio);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT , android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setDataAndType sets the URI and MIME type together, because calling setData and setType
        // separately lets each clear the other.
        intent.setDataAndType(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
        try {
            getContainer().activity.startActivityForResult(intent, 1001);
        } catch (Exception e) {
            Log.d("mylog","select_image_fail");
        }
    }
}
