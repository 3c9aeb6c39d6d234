package com.norverio.xiangkes.base.bean;

/**
 * A resource person as listed (home, category, company, search): the keys of
 * ResourceInformation, which copies its summary into one of these.
 */
public class Resource extends ResourceInformation {
}
