/*
 * Resumption frame for ParseStoryRepository.getCharactersNetworkElseCache. On resume it records
 * the result, sets the sign bit of label and calls that method again with null and itself.
 */
package unnamed;

public final class SuspendCallContinuation extends CoroutineFrame {
    public Object result;
    public final ParseStoryRepository repository;
    public int label;

    public SuspendCallContinuation(ParseStoryRepository characterRepository, CoroutineFrame continuation) {
        super(continuation);
        this.repository = characterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCharactersNetworkElseCache(null, this);
    }
}
