package com.norverio.xiangkes.apply4res;

/**
 * 优势经历适配器
 */
public class ResExperienceAdapter {
}
