/*
 * Compresses a list of image paths with Luban into a fixed folder under StorageUtil.IMAGE_DIR, and
 * hands each compressed file to a caller callback as it is produced.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;

import com.qualatec.commonlibrary.utils.StorageUtil;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressHelper {


    /**
     * 默认压缩存放路径地址
     */
    private static String getPath() {
        String path = StorageUtil.IMAGE_DIR + "/Luban/image/";
        File file = new File(path);
        // The mkdirs result is ignored, so the path is returned whether the folder was created,
        // already existed or could not be made.
        if (file.mkdirs()) ;
        return path;
    }


    /**
     * 压缩图片，每个压缩结果通过回调返回
     */
    public static void starCompressImgs(Context context, List<String> images, final CompressCallBack compressCallBack) {
        // A null or empty list does nothing and never calls the callback.
        if (images != null && images.size() > 0) {
            Luban.with(context)
                    .load(images)
                    .ignoreBy(100)
                    .setTargetDir(getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (compressCallBack != null) {
                                // Called once for each image that succeeds. Failures reach the
                                // empty onError, so the callback may receive fewer files than were
                                // passed in.
                                compressCallBack.getFile(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        }

    }

    public interface CompressCallBack {

        void getFile(File file);


    }
}
