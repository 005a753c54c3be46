/*
 * Bolts continuation that chooses, by a numeric type, one of several ParseUser task handlers and
 * calls it with the bound user and the finished task. One class can therefore serve many
 * continuation steps.
 */
package unnamed;

import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseUserContinuation implements Continuation {
   public final int type;
   public final ParseUser user;

   public ParseUserContinuation(ParseUser user, int type) {
      this.type = type;
      this.user = user;
   }

   @Override
   public final Object then(Task task) {
      int type = this.type;
      ParseUser user = this.user;
      switch(type) {
      case 0:
         return ParseUser.I0(user, task);
      case 1:
         return ParseUser.A0(user, task);
      case 2:
         return ParseUser.x0(user, task);
      case 3:
         return ParseUser.v0(user, task);
      case 4:
         return ParseUser.H0(user, task);
      case 5:
         return ParseUser.E0(user, task);
      case 6:
         return ParseUser.y0(user, task);
      case 7:
         // Type 7 is the only case that calls an instance method on the user instead of a static
         // helper.
         return user.signUpAsync(task);
      // Any type other than 0 to 7, including a negative one, goes to F0.
      default:
         return ParseUser.F0(user, task);
      }
   }
}
