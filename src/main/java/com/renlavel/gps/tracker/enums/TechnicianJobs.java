/*
 * Names technician job kinds, each with a numeric id and a display description. The companion
 * finds a constant by its id.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TechnicianJobs {
    SIM_CHANGE(1,"Sim Change"),
    DEVICE_CHANGE(2,"Device Change"),
    NEW_INSTALLATION(3,"New Installation"),
    WIRE(4,"Wire"),
    OTHER(5,"Other Jobs"),
    PAYMENT_COLLECTION(6,"Payment Collection");

    public static final Companion Companion = new Companion(null);

    private final int id;
    private final String description;

   TechnicianJobs(int id, String description) {
        this.id = id;
        this.description = description;
    }

   public final int getId(){
       return  id;
   }


    public final String getDescription(){
        return  description;
    }


    public static final  class  Companion {

      public Companion(DefaultConstructorMarker marker){
          this();
      }

      private Companion(){

      }
      public  final TechnicianJobs fromId(int id){

          // This is a linear scan over the six constants. Ids run from 1 to 6, so any other id,
          // such as 0 or 7, returns null, and callers must check for it.
          for(TechnicianJobs jobs : TechnicianJobs.values()){
              if(jobs.getId() == id){
                  return  jobs;
              }
          }

          return null;


        }


    }
}
