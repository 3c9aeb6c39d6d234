/*
 * Callback that receives the JobPosition of a clicked job item.
 */
package com.norverio.xiangkes.choosejob;

/**
 * 选择职位的接口
 *
 */
public interface OnJobItemClickListener {
    void onJobItemClick(JobPosition jobPosition);
}
