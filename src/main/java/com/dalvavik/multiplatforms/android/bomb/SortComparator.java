package com.dalvavik.multiplatforms.android.bomb;

import java.util.Comparator;

public final class SortComparator implements Comparator {
   /**
    * The shared instance uses type 0, the ordering for StatusResult.
    */
   public static final SortComparator INSTANCE = new SortComparator(0);
   public final int type;

   /**
    * The type chosen at construction picks one of three orderings: StatusResult by cause,
    * PlanRecord by name and id, or EntryRecord by priority, key and step.
    */
   @Override
   public final int compare(Object left, Object right) {
      switch (this.type) {
         case 0: {
            // link errors first; among equals, errors mentioning java.library.path last
            StatusResult first = (StatusResult)left;
            StatusResult second = (StatusResult)right;
            Throwable firstCause = first.cause;
            Throwable secondCause = second.cause;
            boolean firstLinkError = firstCause instanceof UnsatisfiedLinkError;
            boolean secondLinkError = secondCause instanceof UnsatisfiedLinkError;
            if (firstLinkError != secondLinkError) {
               // When only one cause is an UnsatisfiedLinkError that one sorts first: a link error
               // on the left gives 0 - 1 = -1.
               return (secondLinkError ? 1 : 0) - (firstLinkError ? 1 : 0);
            } else {
               String firstMessage = firstCause.getMessage();
               String secondMessage = secondCause.getMessage();
               byte firstRank;
               // A message containing java.library.path ranks 0, and a null or other message ranks
               // 1. secondRank - firstRank puts rank 1 first, so a telling error comes before a
               // plain not-found one.
               if (firstMessage != null && firstMessage.contains("java.library.path")) {
                  firstRank = 0;
               } else {
                  firstRank = 1;
               }

               byte secondRank;
               if (secondMessage != null && secondMessage.contains("java.library.path")) {
                  secondRank = 0;
               } else {
                  secondRank = 1;
               }

               return secondRank - firstRank;
            }
         }
         case 1: {
            // Equal names compare as 0 whatever their ids; otherwise the lower planId sorts first.
            PlanRecord firstPlan = (PlanRecord)left;
            PlanRecord secondPlan = (PlanRecord)right;
            if (firstPlan.name.equals(secondPlan.name)) {
               return 0;
            } else {
               return firstPlan.planId < secondPlan.planId ? -1 : 1;
            }
         }
         default: {
            EntryRecord firstEntry = (EntryRecord)left;
            EntryRecord secondEntry = (EntryRecord)right;
            // Lower priority sorts first: priorities 2 and 5 give -3. Ties fall through to the
            // key's value, then to the step.
            int result = firstEntry.priority - secondEntry.priority;
            if (result == 0) {
               result = firstEntry.key.value.compareTo(secondEntry.key.value);
               if (result == 0) {
                  // entries without a step sort first
                  StepId firstStep = firstEntry.step;
                  boolean firstMissing;
                  if (firstStep == null) {
                     firstMissing = true;
                  } else {
                     firstMissing = false;
                  }

                  StepId secondStep = secondEntry.step;
                  boolean secondMissing;
                  if (secondStep == null) {
                     secondMissing = true;
                  } else {
                     secondMissing = false;
                  }

                  // With both steps present, their labels decide the order.
                  if (firstMissing) {
                     if (!secondMissing) {
                        return -1;
                     } else {
                        return 0;
                     }
                  } else if (secondMissing) {
                     return 1;
                  } else {
                     result = firstStep.label.compareTo(secondStep.label);
                     return result;
                  }
               } else {
                  return result;
               }
            } else {
               return result;
            }
         }
      }
   }

   public SortComparator(int type) {
      this.type = type;
   }
}
