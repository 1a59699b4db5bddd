package app.jalderel.base;

import b.r.b.a_2;
import b.r.c.i;

public final class UIInfoFactory extends i implements a_2 {
   public static final UIInfoFactory INSTANCE = new UIInfoFactory();

   @Override
   public Object a() {
      return new TimeCounter(null);
   }

   public UIInfoFactory() {
      super(0);
   }
}
