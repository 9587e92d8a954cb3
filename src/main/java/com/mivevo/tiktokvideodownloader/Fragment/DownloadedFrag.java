/*
 * Lists the .mp4 files in the app's download subfolder, newest first, and plays one on tap.
 * listVideos reads the folder once in each onCreateView, so the list shows the folder as it was
 * when the view was made. The same list feeds both the adapter and the click handler, so a
 * position maps to the same file in both. play hands the file to an outside player as a
 * FileProvider content URI with read access granted.
 */
package com.mivevo.tiktokvideodownloader.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mivevo.tiktokvideodownloader.R;
import com.mivevo.tiktokvideodownloader.View.DownloadAutoVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * My downloads tab: the videos in the download folder, newest first; a tap plays one.
 */
public class DownloadedFrag extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_downloaded, container, false);
        final List<File> videos = listVideos();
        ListView listView = view.findViewById(R.id.listVideos);
        // The empty view appears whenever the list has zero items, including when the folder does
        // not exist.
        listView.setEmptyView(view.findViewById(R.id.txtEmpty));
        listView.setAdapter(new VideoAdapter(videos));
        // The position indexes the same list the adapter shows, so the tapped row and the played
        // file always match.
        listView.setOnItemClickListener((parent, item, position, id) -> play(videos.get(position)));
        return view;
    }

    private static List<File> listVideos() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DownloadAutoVideo.DOWNLOAD_FOLDER);
        // listFiles returns null when the folder is missing or cannot be read. The suffix test is
        // case-sensitive, so a name ending in ".MP4" is left out.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
        List<File> videos = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Compares b to a, so a file modified at 200 comes before one modified at 100, which puts
        // the newest first.
        Collections.sort(videos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return videos;
    }

    private void play(File video) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider" and must match a provider the app
        // declares. A content URI is used because plain file URIs cannot be passed to other apps
        // on newer Android versions.
        intent.setDataAndType(FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", video), "video/mp4");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.no_player, Toast.LENGTH_LONG).show();
        }
    }

    private class VideoAdapter extends BaseAdapter {
        private final List<File> videos;

        VideoAdapter(List<File> videos) {
            this.videos = videos;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public File getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Files have no stable id of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list supplies one and inflates a new row only when
            // it does not.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            File video = videos.get(position);
            // Glide decodes a frame of the video file as the thumbnail, and the load is tied to
            // this fragment's lifecycle.
            Glide.with(DownloadedFrag.this).load(video).into((ImageView) row.findViewById(R.id.imgThumb));
            ((TextView) row.findViewById(R.id.txtName)).setText(video.getName());
            return row;
        }
    }
}
