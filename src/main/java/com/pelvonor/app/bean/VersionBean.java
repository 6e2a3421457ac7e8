/*
 * Public fields with no accessors; the strings start null and isLocal starts false.
 */
package com.pelvonor.app.bean;

public class VersionBean {

   public String name;
   public String code;
   public String file;
   public String description;
   public boolean isLocal;

}
