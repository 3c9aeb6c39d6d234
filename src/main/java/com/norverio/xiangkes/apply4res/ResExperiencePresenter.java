package com.norverio.xiangkes.apply4res;

import com.norverio.xiangkes.base.bean.ResExpData;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

import java.util.List;

/**
 * 优势经历Presenter
 */
public abstract class ResExperiencePresenter extends MvpBasePresenter<ResExperienceView> {

    /**
     * ResExperienceActivity calls postExperience when no new photos were picked and
     * postExperienceWithImg otherwise. In both cases resExpData carries the kept old image names,
     * and mode 0 adds while 1 edits.
     */
    @Override
    public Class getViewInterfaceClass() {
        return ResExperienceView.class;
    }

    /**
     * 保存优势经历
     * @param resExpData 需要提交到服务器上的经历文字内容
     * @param mode 提交的方式，0代表是添加新经历，1代表是修改已存在的经历
     * @param stid 经历的ID，修改已存在的经历时候必须要提交上去给服务器，用以辨别修改的是哪一条经历
     */
    public abstract void postExperience(ResExpData resExpData, int mode, String stid);

    /**
     * 提交优势经历
     * @param resExpData 需要提交到服务器上的经历文字内容
     * @param selectedPhotoList 需要提交到服务器上的经历图片内容
     * @param mode 提交的方式，0代表是添加新经历，1代表是修改已存在的经历
     * @param stid 经历的ID，修改已存在的经历时候必须要提交上去给服务器，用以辨别修改的是哪一条经历
     */
    public abstract void postExperienceWithImg(ResExpData resExpData, List<String> selectedPhotoList, int mode, String stid);

    /**
     * 删除优势经历
     * @param stid 经历的ID，删除经历时候必须要提交上去给服务器，用以辨别删除的是哪一条经历
     */
    public abstract void deleteExperience(String stid);
}
