/*
 * Continuation that resumes owner.process: it stores the resume value, marks label and calls
 * process again with itself. stateA and stateB hold values that must survive a suspension.
 */
package unnamed;
import androidx.compose.runtime.MutableState;

public final class SuspendingContinuation2
        extends Continuation3
{
  public StateHolder stateA;
  public SuspendLambdaBase stateB;
  
  public int label;
  
  public Object result;
  
  public final SuspendingProcessor owner;
  
  public SuspendingContinuation2(SuspendingProcessor owner,
                                 Continuation3 compl)
  {
    super(compl);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
     this.result = result;
     // Setting the sign bit marks label before process reads it to decide where to resume.
     label |= Integer.MIN_VALUE;
     
     return owner.process(null, null, this);
  }
}
