/*
 * Builds a slideshow video from photos whose paths arrive in the launching intent, previews it on
 * a looping GL texture, and saves it as an MP4. The init method wires the player, the filter and
 * transition lists, the music picker and the tap listeners, then loads the photos. Once gl_texture
 * has run a posted task, it generates the movie and prepares the player, and onPrepared starts
 * playback. Changing the transition rebuilds the movie from the current photo source, and choosing
 * music re-prepares the player. Saving asks for storage permission and shows a video ad, and
 * adCloseCallBack records a separate copy of the movie, stores a DzxcModel and finishes.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hw.photomovie.PhotoMovie
import com.hw.photomovie.PhotoMovieFactory
import com.hw.photomovie.PhotoMoviePlayer
import com.hw.photomovie.model.PhotoData
import com.hw.photomovie.model.PhotoSource
import com.hw.photomovie.model.SimplePhotoData
import com.hw.photomovie.record.GLMovieRecorder
import com.hw.photomovie.render.GLSurfaceMovieRenderer
import com.hw.photomovie.render.GLTextureMovieRender
import com.hw.photomovie.timer.IMovieTimer
import com.zenreria.pickmedialib.FileUtils
import com.zenreria.pickmedialib.MediaUtils
import com.zenreria.pickmedialib.PickerMediaContract
import com.zenreria.pickmedialib.PickerMediaParameter
import com.zenreria.zdzq.App
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.FilterAdapter
import com.zenreria.zdzq.adapter.TurnAdapter
import com.zenreria.zdzq.entity.DzxcModel
import com.zenreria.zdzq.entity.FilterModel
import com.zenreria.zdzq.util.MyPermissionsUtils
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import kotlinx.android.synthetic.main.activity_make_album.*
import java.io.File

class MakeAlbumActivity : AdActivity(), IMovieTimer.MovieListener {

    /**
     * Registered in init. Its result is used only when it is a pick with request code qib_music,
     * and only the first item's path is taken.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    var mMovieRenderer: GLSurfaceMovieRenderer? = null
    var mPhotoMovie: PhotoMovie<*>? = null
    var mPhotoMoviePlayer: PhotoMoviePlayer? = null
    /**
     * Filled once from the intent extra. It feeds every PhotoSource and supplies the first four
     * uris for the saved record. onDestroy clears it.
     */
    val photos: ArrayList<PhotoData> = ArrayList()
    var mMusicPath: String? = null
    /**
     * Passed to every generatePhotoMovie call and replaced when a transition item is chosen, so a
     * recording uses the last transition chosen.
     */
    var mMovieType = PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS

    /**
     * Stays true until the posted addPhotos call has run, which keeps onResume from preparing a
     * player that has no data source yet.
     */
    private var isfirst = true

    override fun getContentViewId(): Int {
        return R.layout.activity_make_album
    }

    override fun init() {
        topBar.setTitle("电子相册制作").setTextColor(Color.WHITE)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val ib = topBar.addRightImageButton(R.mipmap.ic_complete, R.id.topbar_right_btn)
        ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        // With no photos this only shows a tip. Otherwise recording does not start here: it waits
        // for adCloseCallBack after the ad closes.
        ib.setOnClickListener {
            if (photos.isNotEmpty())
                MyPermissionsUtils.requestPermissionsTurn(this, "", object :
                    MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        showVideoAd()
                    }

                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            else showNormalTip(topBar, "未选择图片")
        }
        pickerMedia = registerForActivityResult(PickerMediaContract(),
            ActivityResultCallback { resutl ->
                if (resutl.isPicker && resutl.requestCode == R.id.qib_music) {
                    mMusicPath = resutl.resultData[0].path
                    mPhotoMoviePlayer?.setMusic(mMusicPath)
                    // Preparing again restarts preview with the new track once onPrepared fires.
                    // With no photos the track is only stored for later.
                    if (photos.isNotEmpty()) {
                        mPhotoMoviePlayer?.prepare()
                    }
                }
            })
        initMoviePlayer()
        initData()
        initListener()
        // A missing extra leaves photos empty. The movie is still generated, but saving is
        // blocked.
        intent.getStringArrayListExtra("models")?.forEach {
            photos.add(SimplePhotoData(this, it, 2))
        }
        // Posted so the movie is built after gl_texture has run its queued work, then isfirst is
        // cleared so later resumes may re-prepare.
        gl_texture.post(Runnable {
            addPhotos()
            isfirst = false
        })
        showSecondPageAd_TwoBanner(bannerView,bannerView2)
    }

    private fun initMoviePlayer() {
        mMovieRenderer = GLTextureMovieRender(gl_texture)
        mPhotoMoviePlayer = PhotoMoviePlayer(App.getContext())
        //设置渲染器
        mPhotoMoviePlayer?.setMovieRenderer(mMovieRenderer)

        mPhotoMoviePlayer?.setMovieListener(this)

        // Looping keeps the preview repeating, so the end callback never ends the screen.
        mPhotoMoviePlayer?.setLoop(true)

        //设置播放器准备监听器
        mPhotoMoviePlayer?.setOnPreparedListener(object : PhotoMoviePlayer.OnPreparedListener {
            override fun onError(moviePlayer: PhotoMoviePlayer?) {
            }

            override fun onPrepared(
                moviePlayer: PhotoMoviePlayer?,
                preparedTime: Int,
                totalTime: Int
            ) {
                // runOnUiThread makes start run on the main thread, whichever thread reports that
                // preparation is done.
                runOnUiThread(Runnable {
                    mPhotoMoviePlayer?.start()
                })
            }

            override fun onPreparing(moviePlayer: PhotoMoviePlayer?, preparedProgress: Float) {
            }

        })

    }

    private fun initData() {
        val filterAdapter = FilterAdapter(FilterModel.getAlbumModel())
        filterAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            if (filterAdapter.updateCheckPosition(position)) {
                mMovieRenderer?.setMovieFilter(FilterModel.initFilter(filterAdapter.getItem(position).icon))
            }
        })
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_filter.adapter = filterAdapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val turnAdapter = TurnAdapter()
        turnAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            if (turnAdapter.updateCheckPosition(position)) {
                mMovieType = turnAdapter.getItem(position).type
                // restartAlbum dereferences mPhotoMovie with !!, so it is called only when there
                // are photos to rebuild.
                if (photos.isNotEmpty())
                    restartAlbum()
            }
        })
        recycler_turn.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_turn.adapter = turnAdapter
        (recycler_turn.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


    }

    private fun initListener() {
        // A tap on the preview closes whichever panel is open, checking the filter list first.
        v_make_album.setOnClickListener {
            if (recycler_filter.visibility == View.VISIBLE) {
                hideOp(recycler_filter)
            } else if (recycler_turn.visibility == View.VISIBLE) {
                hideOp(recycler_turn)
            }
        }
        qib_filter.setOnClickListener {
            showOp(recycler_filter)
        }
        qib_turn.setOnClickListener {
            showOp(recycler_turn)
        }
        qib_music.setOnClickListener {
            pickerMedia?.launch(PickerMediaParameter().audio().requestCode(R.id.qib_music))
        }


    }


    private fun showOp(view: View) {
        // The bottom bar is hidden at once, while hideOp brings it back only after the 200 ms
        // slide-out ends.
        ll_make_album.visibility = View.GONE
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    private fun hideOp(view: View) {
        QMUIViewHelper.slideOut(view, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                ll_make_album.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }, true, QMUIDirection.TOP_TO_BOTTOM)
    }


    private fun addPhotos() {
        // The movie is built from the whole photos list. Music is applied only when the path is
        // non-empty and the file exists.
        mPhotoMovie = PhotoMovieFactory.generatePhotoMovie(PhotoSource(photos), mMovieType)
        //设置渲染源
        mPhotoMoviePlayer?.setDataSource(mPhotoMovie)
        //准备播放
        if (!mMusicPath.isNullOrEmpty() && File(mMusicPath!!).exists())
            mPhotoMoviePlayer?.setMusic(mMusicPath)
        mPhotoMoviePlayer?.prepare()
        Log.i("MakeAlbumActivity", "addPhotos: prepare")
    }

    //类型改变重新播放
    private fun restartAlbum() {
        mPhotoMoviePlayer?.stop()
        // This reuses the photo source of the current movie, so addPhotos must have run first.
        mPhotoMovie = PhotoMovieFactory.generatePhotoMovie(mPhotoMovie!!.photoSource, mMovieType)
        //设置渲染源
        mPhotoMoviePlayer?.setDataSource(mPhotoMovie)
        //准备播放
        if (!mMusicPath.isNullOrEmpty() && File(mMusicPath!!).exists())
            mPhotoMoviePlayer?.setMusic(mMusicPath)
        mPhotoMoviePlayer?.prepare()
    }

    override fun onMovieStarted() {
    }

    override fun onMovieUpdate(pts: Int) {
    }

    override fun onMoviedPaused() {

    }

    override fun onMovieResumed() {

    }

    override fun onMovieEnd() {

    }
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posted so the recording setup runs on the UI thread after the ad callback returns.
        topBar.post {
            mPhotoMoviePlayer?.pause()
            showLoadingC("正在保存视频...")
            val movieRecorder = GLMovieRecorder(this)
            //录制
            val file = FileUtils.createFile(App.getContext().getVideoPath() + "/video_" + FileUtils.getRandomFileName() + ".mp4")

            // The bitrate depends on the preview pixel count. For example, 1080×1920 is 2,073,600
            // pixels, above 1,500,000, so it gets 8,000,000. 720×1280 is 921,600 pixels, so it
            // gets 4,000,000.
            movieRecorder.configOutput(gl_texture.width, gl_texture.height,
                if (gl_texture.width * gl_texture.height > 1500*1000) 8000*1000 else 4000*1000,
                30, 1, file.absolutePath)
            //创建一个单独的渲染器，不影响预览播放
            val movie = PhotoMovieFactory.generatePhotoMovie(mPhotoMovie!!.photoSource, mMovieType)
            val movieRenderer = GLSurfaceMovieRenderer(mMovieRenderer)
            movieRenderer.setPhotoMovie(movie)

            // Unlike addPhotos, this checks only that the path is non-empty, not that the file
            // exists.
            if (!TextUtils.isEmpty(mMusicPath)) {
                //设置音乐
                movieRecorder.setMusic(mMusicPath)
            }
            movieRecorder.setDataSource(movieRenderer)
            movieRecorder.startRecord(object : GLMovieRecorder.OnRecordListener {
                override fun onRecordProgress(recordedDuration: Int, totalDuration: Int) {
                    // For example, 4500 of 9000 gives 50. Progress is only printed.
                    val percent = (recordedDuration / totalDuration.toFloat() * 100).toInt()
                    println("onRecordProgress: $percent")
                }

                override fun onRecordFinish(isCompleted: Boolean) {
                    hideLoading()
                    // An audio exception counts as failure even if isCompleted is true.
                    if (movieRecorder.audioRecordException != null) {
                        showNormalTip(topBar,"视频创建失败")

                    }else {
                        if (isCompleted) {
                            Toast.makeText(
                                this@MakeAlbumActivity, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT
                            ).show()
                            MediaUtils.refreshSystemMedia(mContext, file.absolutePath)
                            val dzxcModel = DzxcModel()
                            dzxcModel.path = file.absolutePath
                            // photos[0] relies on the save button's non-empty check. getOrNull
                            // leaves later fields null, so with two photos image3 and image4 stay
                            // null.
                            dzxcModel.image1 = photos[0].uri
                            dzxcModel.image2 = photos.getOrNull(1)?.uri
                            dzxcModel.image3 = photos.getOrNull(2)?.uri
                            dzxcModel.image4 = photos.getOrNull(3)?.uri
                            dzxcModel.save()
                            finish()
                        } else {
                            showNormalTip(topBar,"视频创建失败")
                        }
                    }

                }


            })

        }


    }

    override fun onResume() {
        super.onResume()
        gl_texture.onResume()
        // On a return visit, playback restarts only if the player is not already playing and the
        // first load has happened.
        if (!isfirst) {
            if (mPhotoMoviePlayer != null) {
                if (!mPhotoMoviePlayer!!.isPlaying) mPhotoMoviePlayer?.prepare()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // The GL view pauses and resumes together with the activity, in step with onResume.
        gl_texture.onPause()
    }

    /**
     * Back closes an open panel first, and leaves the screen only when both panels are hidden.
     */
    override fun doOnBackPressed() {
        if (recycler_filter.visibility == View.VISIBLE) {
            hideOp(recycler_filter)
        } else if (recycler_turn.visibility == View.VISIBLE) {
            hideOp(recycler_turn)
        } else {
            super.doOnBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        photos.clear()
    }
}
