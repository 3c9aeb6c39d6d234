// Part of the server stand-in for the app backend: the upload host (UploadFileHandler.ashx).
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stores the files of a multipart upload on the image host, under the folder of its `filetype`,
 * and hands their paths to the area that registered that file type with {@link #on}. A file type
 * nobody registered (the IM's) answers the stored file's name as `message`, which the app turns
 * into a URL under that folder (FileHelper.getRemoteImageUrl / getRemoteVoiceUrl).
 */
class FileActions {
    /** What an area does with the files of its upload; returns the reply. */
    interface Upload {
        JsonElement handle(Call call, List<String> paths) throws Exception;
    }

    private static final String UPLOAD_PATH = "UploadFileHandler.ashx";

    private static final Map<String, String> FOLDERS = new HashMap<>();

    static {
        FOLDERS.put("impicture", "images/app/im/");
        FOLDERS.put("imvoice", "voices/app/im/");
        FOLDERS.put("userhead", "images/app/head/");
    }

    private final Store mStore;
    private final Map<String, Upload> mUploads = new HashMap<>();

    FileActions(XKServer server) {
        mStore = server.store();
        server.on(UPLOAD_PATH, this::upload);
    }

    /** Registers what the server does with the uploads of that `filetype` (case is ignored). */
    void on(String fileType, Upload upload) {
        mUploads.put(fileType.toLowerCase(Locale.ROOT), upload);
    }

    private JsonElement upload(Call call) throws Exception {
        String fileType = call.text("filetype").toLowerCase(Locale.ROOT);
        if (fileType.isEmpty()) throw XKServer.Failure.of("filetype不能为空");
        if (call.files().isEmpty()) throw XKServer.Failure.of("没有上传文件");
        String folder = FOLDERS.containsKey(fileType) ? FOLDERS.get(fileType) : "images/app/" + fileType + "/";
        List<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Call.Upload file : call.files()) {
            String name = UUID.randomUUID().toString().replace("-", "") + extension(file.fileName);
            mStore.putFile(folder + name, file.data);
            paths.add(folder + name);
            names.add(name);
        }
        Upload upload = mUploads.get(fileType);
        if (upload != null) return upload.handle(call, paths);
        return XKServer.ok("message", String.join(",", names));
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
    }
}
