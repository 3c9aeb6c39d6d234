/*
 * Plain data holder for one left-column group: its id, its name and its child entries.
 */
package com.norverio.xiangkes.main.resource.category.doublecolumn;

import java.util.List;

public class TestBean {
  public String name;
  public String id;

  public List<ChildrenBean> childrenBeanList;

  /**
   * Non-static, so each ChildrenBean instance belongs to an enclosing TestBean.
   */
  public class ChildrenBean {
    public String childName;
    public String childId;
    public String parentId;
  }
}
